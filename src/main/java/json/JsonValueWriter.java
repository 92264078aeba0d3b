/*
 * Streams Java values as JSON through an Android JsonWriter built on the given writer. Each value
 * is handled either by built-in rules for nulls, numbers, arrays, collections, maps and enums, or
 * by one of two encoder registries keyed by exact class. The writer also serves as both encoder
 * contexts: a registered ObjectEncoder writes fields back through addField, addIntField and
 * addLongField inside an object this writer opened, while a ValueEncoder writes one scalar through
 * addString or addBoolean. writeField and writeValue call each other for nested containers, all on
 * one shared JsonWriter.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.Encoder;
import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter jsonWriter;
    /**
     * Maps an exact runtime class to the ObjectEncoder that writes its fields; it is consulted
     * before valueEncoders.
     */
    public final HashMap objectEncoders;
    /**
     * Maps an exact runtime class to a ValueEncoder that writes the object as a single scalar.
     */
    public final HashMap valueEncoders;
    public final boolean ignoreNullValues;
    public final FallbackAdapter fallbackAdapter;
    /**
     * Final and set to true in the constructor; checkActive throws only when it is false.
     */
    public final boolean active;

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, FallbackAdapter fallbackAdapter, boolean ignoreNullValues) {
        this.active = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackAdapter = fallbackAdapter;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public final JsonValueWriter writeField(String str, Object obj) throws IOException {
        // With ignoreNullValues set, a null value drops the whole member, name included; otherwise
        // the name is written followed by a JSON null. For example, writeField("a", null) writes
        // nothing in the first mode and "a":null in the second.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkActive();
            this.jsonWriter.name(str);
            writeValue(obj);
            return this;
        }
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    // I/O failures of the JsonWriter are rethrown unchecked.
    public final JsonValueWriter writeValue(Object obj) {
        // Types are tested in a fixed order, so a value matching several branches takes the first:
        // null, Number, arrays, Collection, Map, the object and value encoder registries, then
        // Enum. Any Throwable, including EncodingException, goes up unwrapped through sneakyThrow.
        try {
            JsonWriter jsonWriter = this.jsonWriter;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    checkActive();
                    // Byte arrays become one Base64 string rather than a JSON array; flag 2 is
                    // Base64.NO_WRAP, so the string has no line breaks.
                    jsonWriter.value(Base64.encodeToString(bArr, 2));
                    return this;
                }
                // Primitive arrays are written element by element, while Number[] and other object
                // arrays recurse through writeValue, so each element, null included, gets the full
                // dispatch.
                jsonWriter.beginArray();
                boolean isIntArray = obj instanceof int[];
                if (isIntArray) {
                    for (int value : (int[]) obj) {
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        checkActive();
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        writeValue(number);
                    }
                } else {
                    for (Object obj2 : (Object[]) obj) {
                        writeValue(obj2);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Collection) {
                jsonWriter.beginArray();
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    writeValue(it.next());
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Keys are cast to String, and a non-String key's ClassCastException is rewrapped
                // as EncodingException naming the key and its class. Values pass through
                // writeField, so ignoreNullValues also applies to map entries.
                for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        writeField((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // The lookup uses the exact runtime class, so a subclass of a registered type does not
            // match. The encoder only adds fields; this writer opens and closes the surrounding
            // object.
            Encoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // A value encoder writes exactly one scalar through addString or addBoolean, with no
            // object around it.
            Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            }
            // An enum with no registered encoder is written as its constant's name string.
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
                return this;
            }
            jsonWriter.beginObject();
            this.fallbackAdapter.encode(obj, this);
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addField(FieldDescriptor descriptor, Object obj) throws IOException {
        // Delegates to writeField, so null handling follows ignoreNullValues.
        writeField(descriptor.name, obj);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addString(String str) throws IOException {
        checkActive();
        this.jsonWriter.value(str);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        checkActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addIntField(FieldDescriptor descriptor, int value) throws IOException {
        // Primitive values cannot be null, so the name and value are both written whatever
        // ignoreNullValues says.
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext addLongField(FieldDescriptor descriptor, long value) throws IOException {
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
