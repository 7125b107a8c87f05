/*
 * Holds the saved state for one suspended call of ComparisonOperator.fetchWith and re-enters that
 * method on resume.
 */
package app.device;

// Continuation state for ComparisonOperator.fetchWith.
public final class ResumeViaEncoder extends C2.ContinuationImpl {
    public ComparisonOperator L$0;
    public Object result;
    public int label;
    public final ComparisonOperator owner;

    public ResumeViaEncoder(ComparisonOperator comparisonOperator, C2.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = comparisonOperator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        // fetchWith is re-entered with null as its first argument and this object, which carries
        // the stored result.
        return this.owner.fetchWith(null, this);
    }
}
