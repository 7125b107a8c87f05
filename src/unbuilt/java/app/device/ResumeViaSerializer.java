/*
 * Holds the saved state for one suspended call of ComparisonOperator.fetch and re-enters that
 * method on resume.
 */
package app.device;

// Continuation state for ComparisonOperator.fetch.
public final class ResumeViaSerializer extends C2.ContinuationImpl {
    public ComparisonOperator L$0;
    public Object result;
    public int label;
    public final ComparisonOperator owner;

    public ResumeViaSerializer(ComparisonOperator comparisonOperator, C2.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = comparisonOperator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so fetch can read it from this object.
        this.result = result;
        // Sets the sign bit without touching the low bits, so label 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
