/*
 * Single shared instance that hands out a fixed two-card list; getProducts builds a new ArrayList
 * on every call, so a caller may change its copy without affecting later calls.
 */
package app.cards;

import java.util.ArrayList;
import java.util.List;

public final class ProductCatalog {
    public static final ProductCatalog instance = new ProductCatalog();

    private ProductCatalog() {
    }

    public final List<AppCard> getProducts() {
        ArrayList<AppCard> products = new ArrayList<>();
        // Unlike the second card, this one passes null as its second argument.
        AppCard premiumProduct = new AppCard("premium", null, 2_132_017_563, 2_132_017_562, 2_131_230_852, 2_132_017_725);
        products.add(premiumProduct);
        AppCard decibelProduct = new AppCard("com.solvevia.decibel", 2_131_231_063, 2_132_017_355, 2_132_017_356, 2_131_230_850, 2_132_017_406);
        products.add(decibelProduct);
        return products;
    }
}
