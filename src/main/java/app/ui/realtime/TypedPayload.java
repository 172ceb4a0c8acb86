/*
 * Pairs an object with an int kind that callers can use to tell payloads apart.
 */
package app.ui.realtime;

public class TypedPayload {
    public Object payload;
    private int kind;

    public TypedPayload(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public int getKind() {
        return kind;
    }
}
