/*
 * Computes how far the current System.nanoTime() reading, offset by d_2.a, lies past mark,
 * expressed through a_2 duration values. Marks at either end of the long range are handled first.
 * A subtraction that would overflow is then either split into two smaller parts or clamped to an
 * infinite result.
 */
package timeunits;

import L2.g;
import timeunits.a_2;
import timeunits.c_2;
import timeunits.d_2;

public abstract class SafeDuration implements Comparable {
    public static long elapsedSince(long mark) {
        int monotonicInit = d_2.b;
        long elapsed = System.nanoTime() - d_2.a;
        c_2 sourceUnit = c_2.NANOSECONDS;
        g.e(sourceUnit, "unit");
        long result;
        // An infinite mark yields an infinite duration of the opposite sign
        if ((mark - 1L | 1L) == Long.MAX_VALUE) {
            result = a_2.g(mark < 0L ? a_2.p : a_2.o);
        } else {
            long difference = elapsed - mark;
            // The subtraction overflowed
            if (((difference ^ elapsed) & ~(difference ^ mark)) < 0L) {
                c_2 targetUnit = c_2.MILLISECONDS;
                // When NANOSECONDS orders before MILLISECONDS, both values are divided by
                // unitScale, and the quotient and remainder differences are added as separate
                // durations. For example, scale 1000 with elapsed 3500 and mark 1200 gives whole 3
                // - 1 = 2 and remainder 500 - 200 = 300.
                if (sourceUnit.compareTo(targetUnit) < 0) {
                    long unitScale = android.support.v4.media.session.a_2.f(1L, targetUnit, sourceUnit);
                    long wholePart = elapsed / unitScale - mark / unitScale;
                    long remainderPart = elapsed % unitScale - mark % unitScale;
                    int durationInit = a_2.q;
                    result = a_2.e(a.a_2.y(wholePart, targetUnit), a.a_2.y(remainderPart, sourceUnit));
                } else {
                    // Without a finer source unit to split by, the overflowed result is clamped to
                    // infinity, negative when difference wrapped below zero.
                    result = a_2.g(difference < 0L ? a_2.p : a_2.o);
                }
            } else {
                result = a.a_2.y(difference, sourceUnit);
            }
        }
        return result;
    }
}
