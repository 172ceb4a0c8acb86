/*
 * Lists the icon categories a saved place can have. Each category carries a numeric categoryId
 * spaced in steps of ten, and getIconId maps each category to a drawable resource id from
 * resources.Drawables. SavedPlace parcels the ordinal rather than categoryId, so constant order
 * and categoryId are two separate numberings.
 */
package com.selridex.app.persistence;

import static resources.Drawables.*;

import com.google.gson.annotations.SerializedName;

public enum SavedPlaceCategory {

    /**
     * PIN is 0, and every other constant is its position times CATEGORY_ID_INTERVAL. For example,
     * COFFEE is 5 × 10 = 50 and COUPLE is 23 × 10 = 230.
     */
    PIN(0),
    /**
     * The interval is declared below the constants but can still be used here. The class-qualified
     * name avoids the forward-reference error, and as a static final compile-time constant it is
     * inlined as 10, not read as 0 while the enum is being built.
     */
    HOME(1 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    WORK(2 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    PARK(3 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    RESTAURANT(4 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    COFFEE(5 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    COCKTAIL(6 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    GYM(7 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    FOOTBALL(8 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    TENNIS(9 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    SWIMMING(10 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    SHOPPING_BASKET(11 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    SHOPPING_CART(12 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    T_SHIRT(13 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    MUSIC(14 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    CINEMA(15 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    MUSEUM(16 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    AIRPORT(17 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    BUS_STOP(18 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    TRAIN(19 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    HEART(20 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    FEMALE(21 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    MALE(22 * SavedPlaceCategory.CATEGORY_ID_INTERVAL),
    COUPLE(23 * SavedPlaceCategory.CATEGORY_ID_INTERVAL);

    /**
     * With a step of ten between neighbouring ids, the first enum constant yields 0 and the last
     * yields 230.
     */
    private static final int CATEGORY_ID_INTERVAL = 10;

    @SerializedName("categoryId") public final int categoryId;

    SavedPlaceCategory(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Passing null throws NullPointerException, because a switch over an enum reads the ordinal
     * first.
     */
    public static int getIconId(SavedPlaceCategory category) {
        switch (category) {
            case PIN:
            // PIN shares the default branch, so any constant without its own case falls back to
            // the pin icon. The default also lets the method compile, because Java does not treat
            // this enum switch as covering every path.
            default:
                return default_pin;
            case HOME:  return route_start_home;
            case WORK:  return route_start_work;
            case PARK:  return route_start_bbq_park;
            case RESTAURANT: return route_start_dining;
            case COFFEE:  return route_start_coffee;
            case COCKTAIL:  return route_start_cocktail;
            case GYM:  return route_start_dumbbells;
            case FOOTBALL:  return route_start_football;
            case TENNIS:  return route_start_tennis;
            case SWIMMING:  return route_start_swimming;
            case SHOPPING_BASKET:  return route_start_shopping_basket;
            case SHOPPING_CART:  return route_start_shopping_cart;
            case T_SHIRT:  return route_start_trolley_shirt;
            case MUSIC:  return route_start_music;
            case CINEMA:  return route_start_cinema;
            case MUSEUM:  return route_start_museum;
            case AIRPORT:  return route_start_airport;
            case BUS_STOP:  return route_start_bus_stop;
            case TRAIN:  return route_start_train;
            case HEART:  return route_start_heart;
            case FEMALE:  return route_start_female;
            case MALE:  return route_start_male;
            case COUPLE:  return route_start_couple;
        }
    }
}
