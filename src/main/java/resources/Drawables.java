/*
 * Re-exports drawable ids of the app's R class one for one under identical names, as static int
 * constants that callers read instead of R.
 */
package resources;

import com.avantiwestcoast.R;

/**
 * Drawable ids that the saved-place categories show, under the names the code imports.
 */
public final class Drawables {

    /**
     * This is the only icon here without the route_start_ prefix.
     */
    public static final int default_pin = R.drawable.default_pin;
    /**
     * Each field is only an id; this class ties no icon to any category.
     */
    public static final int route_start_home = R.drawable.route_start_home;
    public static final int route_start_work = R.drawable.route_start_work;
    public static final int route_start_bbq_park = R.drawable.route_start_bbq_park;
    public static final int route_start_dining = R.drawable.route_start_dining;
    public static final int route_start_coffee = R.drawable.route_start_coffee;
    public static final int route_start_cocktail = R.drawable.route_start_cocktail;
    public static final int route_start_dumbbells = R.drawable.route_start_dumbbells;
    public static final int route_start_football = R.drawable.route_start_football;
    public static final int route_start_tennis = R.drawable.route_start_tennis;
    public static final int route_start_swimming = R.drawable.route_start_swimming;
    public static final int route_start_shopping_basket = R.drawable.route_start_shopping_basket;
    public static final int route_start_shopping_cart = R.drawable.route_start_shopping_cart;
    public static final int route_start_trolley_shirt = R.drawable.route_start_trolley_shirt;
    public static final int route_start_music = R.drawable.route_start_music;
    public static final int route_start_cinema = R.drawable.route_start_cinema;
    public static final int route_start_museum = R.drawable.route_start_museum;
    /**
     * The airport, bus stop and train icons sit next to each other, but order here has no effect
     * because nothing reads the fields by position.
     */
    public static final int route_start_airport = R.drawable.route_start_airport;
    public static final int route_start_bus_stop = R.drawable.route_start_bus_stop;
    public static final int route_start_train = R.drawable.route_start_train;
    public static final int route_start_heart = R.drawable.route_start_heart;
    /**
     * Female, male and couple are three separate ids, not variants of one.
     */
    public static final int route_start_female = R.drawable.route_start_female;
    public static final int route_start_male = R.drawable.route_start_male;
    public static final int route_start_couple = R.drawable.route_start_couple;

    /**
     * The constructor is private and empty: the class only holds constants and is never
     * instantiated.
     */
    private Drawables() {
    }
}
