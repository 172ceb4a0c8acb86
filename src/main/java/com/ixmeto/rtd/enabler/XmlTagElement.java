/*
 * Holds one tag-length-value element as a tag byte plus its raw bytes, and separately turns
 * objects into trees of XML elements by reading their public getters through reflection. On the
 * element side, the length check guards the single-byte read, and nested blocks come from handing
 * the stored bytes back to the parser given at construction. On the conversion side,
 * collectGetters turns each no-argument getter into a field and passes its value to convertValue.
 * convertValue recurses through collections, arrays and objects whose class name carries the
 * project's package prefix, the last through addGetterFields, until it reaches leaf values. At
 * every level, getter names in XmlConverter's exclusion list are skipped.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.common.tlv.BlockParser;
import com.ixmeto.rtd.enabler.common.tlv.TlvElement;
import com.ixmeto.rtd.enabler.xml.XmlComposite;
import com.ixmeto.rtd.enabler.xml.XmlConverter;
import com.ixmeto.rtd.enabler.xml.XmlElement;
import com.ixmeto.rtd.enabler.xml.XmlField;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class XmlTagElement implements TlvElement {

    private byte tag;

    private byte[] data;

    /**
     * Leaves the tag at 0 and both data and parser null.
     */
    public XmlTagElement() {
    }

    /**
     * The array is kept as given, not copied, so later changes by the caller show through getData
     * and the parsing methods.
     */
    public XmlTagElement(BlockParser parser, byte tag, byte[] data) {
        this.parser = parser;
        this.tag = tag;
        this.data = data;
    }

    private BlockParser parser;

    /**
     * Fills and returns the given element for leaf values. For non-empty collections and arrays,
     * and for package objects, it returns a new composite with the element's name instead, so
     * callers must use the returned element. A null value becomes an empty string.
     */
    private static XmlElement convertValue(Object value, XmlElement element) {
        if (value == null) {
            element.setValue("");
        }
        else if (value instanceof Calendar) {
            // The pattern, in java.util.Formatter syntax, gives a two-digit day and month, a
            // four-digit year, then hours and minutes on a 24-hour clock.
            element.setValue(CalendarUtils.getFormattedDate((Calendar)value, "%1$td/%1$tm/%1$tY %1$tR"));
        }
        else if (value.getClass().isPrimitive() || value instanceof String || value.getClass().isEnum()) {
            element.setValue(value.toString());
        }
        else if (value instanceof Collection < ?>) {

            @SuppressWarnings("unchecked")
            List < Object > values = new ArrayList < Object >((Collection < ? >)value);

            // Only the first entry is checked, so a list whose first item is null is shown as "[]"
            // whatever follows it.
            if (values.isEmpty() || values.get(0) == null) {
                element.setValue("[]");
            }
            else {
                XmlComposite composite = new XmlComposite(element.getName());
                for (int j = 0; j < values.size(); j++ ) {
                    // For an element named "Items", the children are named "Items [0]", "Items
                    // [1]" and so on, each converted recursively.
                    XmlElement buffField = new XmlField(composite.getName() + " [" + j + "]");
                    buffField = convertValue(values.get(j), buffField);
                    composite.addField(buffField);
                }
                return composite;
            }
        }
        else if (value.getClass().isArray()) {
            // A byte[] is handled first; other arrays, primitive ones included, are read element
            // by element.
            if (value.getClass() == byte[].class) {
                element.setValue("" + ByteUtils.byteArrayToString((byte[])value));
            }
            else {
                // Array.get boxes primitive entries, so an int[] of {1, 2} yields Integer objects,
                // which reach the final toString branch and become "1" and "2".
                Object[] objects = new Object[Array.getLength(value)];
                for (int i = 0; i < objects.length; i++ ) {
                    objects[i] = Array.get(value, i);
                }
                if (objects.length <= 0 || objects[0] == null) {
                    element.setValue("[]");
                }
                else {
                    XmlComposite composite = new XmlComposite(element.getName());
                    for (int j = 0; j < objects.length; j++ ) {
                        XmlElement buffField = new XmlField(composite.getName() + " [" + j + "]");
                        buffField = convertValue(objects[j], buffField);
                        composite.addField(buffField);
                    }
                    return composite;
                }
            }
        }
        else if (value.getClass().getName().startsWith("com.ixmeto")) {
            Method[] methods = value.getClass().getMethods();
            XmlElement buff = new XmlComposite(element.getName());
            addGetterFields(methods, buff, value);
            return buff;
        }
        else {
            element.setValue(value.toString());
        }
        return element;
    }

    private static boolean isExcluded(String methodName) {
        for (String excludedName : XmlConverter.EXCLUTED_METHODS) {
            if (methodName.equals(excludedName)) {
                return true;
            }
        }
        return false;
    }

    private static void addGetterFields(Method[] methods, XmlElement composite, Object subValue) {
        for (Method method : methods) {
            String methodName = method.getName();
            if (methodName.startsWith("get")) {
                if (isExcluded(methodName)) {
                    continue;
                }
                Class < ? >[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 0) {
                    // The field name is the getter name without its "get" prefix, so getAmount
                    // becomes "Amount".
                    XmlElement buff = new XmlField(methodName.substring(3));
                    Object value = "";
                    try {
                        value = method.invoke(subValue);
                    }
                    catch (Exception e) {
                        // A failing getter keeps the empty value
                    }
                    buff = convertValue(value, buff);

                    composite.addField(buff);
                }
            }
        }
    }

    /**
     * Appends to the caller's list and skips any getter whose stripped name is already present, so
     * earlier entries, including ones already in the list, take precedence.
     */
    public static void collectGetters(final Object object, List < XmlElement > fields) {
        try {
            Method[] methods = object.getClass().getMethods();
            for (Method method : methods) {
                Class < ? >[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 0 && method.getName().startsWith("get") && !isExcluded(method.getName())) {
                    // The getter runs before the duplicate check. Unlike in addGetterFields, a
                    // failure here is not swallowed; it leaves through rethrow.
                    Object value = method.invoke(object);
                    XmlElement buff = new XmlField(method.getName().substring(3));
                    String name = buff.getName();
                    boolean contains = false;
                    for (XmlElement xmlElement : fields) {
                        if (xmlElement.getName().equals(name)) {
                            contains = true;
                            break;
                        }
                    }
                    if(!contains)
                    {
                        buff = convertValue(value, buff);
                        fields.add(buff);
                    }
                }
            }
        }
        catch (Throwable t) {
            // Reflection failures propagate without being declared
            throw rethrow(t);
        }
    }

    @Override
    public void assertLength(int length) {
        // Requires an exact match: for example, two bytes of data fail a check for length 1.
        if (data.length != length) {
            throw new IllegalArgumentException("Expected tag to be length " + length + " but was " + data.length);
        }
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public byte getTag() {
        return tag;
    }

    @Override
    public byte asByte() {
        // Throws unless the data is exactly one byte long.
        assertLength(1);
        return data[0];
    }

    @Override
    public List < TlvElement > asBlocks() {
        // Parses the stored bytes again from offset 0 on every call.
        return parser.parse(data, 0);
    }

    /**
     * The unchecked cast to the inferred type parameter lets a checked throwable leave without a
     * throws clause. Because the cast is erased, the original throwable is thrown unchanged, and
     * the declared return value is never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
