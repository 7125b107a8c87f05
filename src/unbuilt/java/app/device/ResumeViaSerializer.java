package app.device;

// Continuation state for ComparisonOperator.fetch.
public final class ResumeViaSerializer extends C2.ContinuationImpl {
    public ComparisonOperator L$0;
    public Object result;
    public int label;
    public final ComparisonOperator this$0;

    public ResumeViaSerializer(ComparisonOperator comparisonOperator, C2.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = comparisonOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label lets fetch tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
