package search2;

/**
 * A page fragment of a tabbed pager: its title is the tab's label.
 */
public interface HasDispatchingInjector {
    CharSequence getTitle();
}
