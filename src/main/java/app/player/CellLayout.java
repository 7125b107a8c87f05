/*
 * Describes a grid of video panes as rows by columns with a precomputed cell count. It offers
 * fixed shared instances and a chooser that maps a picked grid layout plus screen orientation to
 * one of them. Equality and hashing use only rows and cols, so a separately built (2, 3) equals
 * TWO_BY_THREE.
 */
package app.player;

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
        // Arguments are (rows, cols): TWO_BY_ONE is 2 rows of 1 column, and ONE_BY_TWO is 1 row of
        // 2.
        ONE_BY_ONE = new CellLayout(1, 1);
        TWO_BY_ONE = new CellLayout(2, 1);
        ONE_BY_TWO = new CellLayout(1, 2);
        TWO_BY_TWO = new CellLayout(2, 2);
        THREE_BY_TWO = new CellLayout(3, 2);
        TWO_BY_THREE = new CellLayout(2, 3);
        THREE_BY_THREE = new CellLayout(3, 3);
    }

    /**
     * The cell layout of a picked grid layout. Portrait screens stack two and six panes in more
     * rows than columns; landscape ones the other way round.
     */
    public static CellLayout fromLayout(AlertItem layout, int orientation) {
        // Any other orientation value, portrait or undefined, counts as not landscape.
        boolean landscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        switch (layout) {
            case Single:
                return ONE_BY_ONE;
            case Double:
                return landscape ? ONE_BY_TWO : TWO_BY_ONE;
            case Quad:
                return TWO_BY_TWO;
            case Sex:
                // Six panes give 2 rows of 3 in landscape and 3 rows of 2 otherwise, with size 6
                // either way.
                return landscape ? TWO_BY_THREE : THREE_BY_TWO;
            // Every layout value not listed above falls back to the 3x3 grid of 9 cells.
            default:
                return THREE_BY_THREE;
        }
    }

    public CellLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        // The count is derived once here; for example, 3 rows by 2 cols gives 6.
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
        return this.rows == cellLayout.rows && this.cols == cellLayout.cols;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix of the two fields equals compares. size is left out
        // because it follows from them.
        return (Integer.hashCode(this.rows) * 31) + Integer.hashCode(this.cols);
    }

    @Override
    public String toString() {
        return new StringBuilder("CellLayout(rows=").append(this.rows).append(", cols=").append(this.cols).append(")").toString();
    }
}
