package app.player;

import com.google.android.gms.internal.measurement.u2_2;

/**
 * Grid shape made of rows and columns. Size is the cell count, e.g. THREE_BY_TWO holds 6.
 */
public final class CellLayout {
    public static final CellLayout ONE_BY_ONE;
    public static final CellLayout ONE_BY_TWO;
    public static final CellLayout THREE_BY_THREE;
    public static final CellLayout THREE_BY_TWO;
    public static final CellLayout TWO_BY_ONE;
    public static final CellLayout TWO_BY_THREE;
    public static final CellLayout TWO_BY_TWO;
    public final int cols;
    public final int rows;
    public final int size;

    static {
        ONE_BY_ONE = new CellLayout(1, 1);
        TWO_BY_ONE = new CellLayout(2, 1);
        ONE_BY_TWO = new CellLayout(1, 2);
        TWO_BY_TWO = new CellLayout(2, 2);
        THREE_BY_TWO = new CellLayout(3, 2);
        TWO_BY_THREE = new CellLayout(2, 3);
        THREE_BY_THREE = new CellLayout(3, 3);
    }

    /**
     * Arguments are rows then cols, so TWO_BY_THREE has 2 rows and 3 columns.
     */
    public CellLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.size = rows * cols;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CellLayout)) {
            return false;
        }
        CellLayout cellLayout = (CellLayout) obj;
        // Size is left out because it is derived from rows and cols.
        return this.rows == cellLayout.rows && this.cols == cellLayout.cols;
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal layouts hash alike.
        return (Integer.hashCode(this.rows) * 31) + Integer.hashCode(this.cols);
    }

    @Override
    public String toString() {
        return u2_2.k(new StringBuilder("CellLayout(rows=").append(this.rows).append(", cols="), this.cols, ")");
    }
}
