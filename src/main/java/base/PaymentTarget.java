package base;

/**
 * What a web view screen hands its presentation: the payment screen (a PaymentView) gets the
 * payment page's callbacks; any other target has intercepted links opened in the browser.
 */
public interface PaymentTarget {
}
