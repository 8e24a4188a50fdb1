/*
 * Describes which products to query: a list of Product entries, each with an id and a type. Both
 * classes are built through builders with public fields. The constructors keep the builder's list
 * and strings as given, so later changes to the list passed to setProductList show in the query.
 */
package billing;

import java.util.List;

public final class ProductQuery {

    public final List<Product> productList;

    public ProductQuery(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }
    }

    public static final class Product {
        public final String productId, productType;

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId, productType;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
