package rail.plan;

/**
 * The group of bus operators a service belongs to. The services' own operator group arrives as a
 * string; one the app does not tell apart is {@link #OTHER}.
 */
public enum OperatorGroup {
    FIRST_BUS("first"),
    OTHER("other");

    /** The string form, as sent by the server and passed between screens. */
    public final String operatorGroup;

    OperatorGroup(String operatorGroup) {
        this.operatorGroup = operatorGroup;
    }

    /** The group a string form written from {@link #operatorGroup} stands for. */
    public static OperatorGroup fromString(String value) {
        return fromValue(value);
    }

    /** The group a server value names; null or unknown values are {@link #OTHER}. */
    public static OperatorGroup fromValue(String value) {
        for (OperatorGroup group : values()) {
            if (group.operatorGroup.equalsIgnoreCase(value)) {
                return group;
            }
        }
        return OTHER;
    }
}
