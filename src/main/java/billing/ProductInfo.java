/*
 * Immutable details of one product: its id, a display title, price text for showing, and the price
 * in micros for arithmetic such as the yearly saving.
 */
package billing;

public final class ProductInfo {

    public final String productId, title, formattedPrice;
    public final long priceMicros;

    public ProductInfo(String productId, String title, String formattedPrice, long priceMicros) {
        this.productId = productId;
        this.title = title;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
    }
}
