/*
 * Carries the token of a purchase to acknowledge. The Builder's public field is set directly, and
 * build() copies it into the final field of the params.
 */
package billing;

public final class AcknowledgeParams {

    public final String purchaseToken;

    public AcknowledgeParams(Builder builder) {
        this.purchaseToken = builder.purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        public AcknowledgeParams build() {
            return new AcknowledgeParams(this);
        }
    }
}
