package app.device;

// Continuation state for ComparisonOperator.fetchWith.
public final class ResumeViaEncoder extends C2.ContinuationImpl {
    public ComparisonOperator L$0;
    public Object result;
    public int label;
    public final ComparisonOperator this$0;

    public ResumeViaEncoder(ComparisonOperator comparisonOperator, C2.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = comparisonOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption before fetchWith is re-entered. Its first
        // argument is passed as null here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWith(null, this);
    }
}
