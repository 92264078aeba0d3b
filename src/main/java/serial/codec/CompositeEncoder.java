/*
 * Declares the write side matching CompositeDecoder: one encode method per element kind, each
 * taking a descriptor, an int and the value, plus endStructure and an inline-encoder call.
 * Descriptor types are mixed between SerialDescriptor and ElementDescriptor.
 */
package serial.codec;

import serialsupport.ElementDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract interface CompositeEncoder
{
	public abstract void encodeStringElement(SerialDescriptor param1, int param2, String param3);
	public abstract void endStructure(SerialDescriptor param1);

	public abstract void encodeByteElement(ElementDescriptor param1, int param2, byte param3);

	public abstract void encodeSerializableElement(SerialDescriptor param1, int param2, KSerializer param3, Object param4);

	public abstract void encodeCharElement(ElementDescriptor param1, int param2, char param3);

	/**
	 * Takes its descriptor last, after the two ints, unlike every other element method here.
	 */
	public abstract void encodeIntElement(int param1, int param2, SerialDescriptor param3);

	public abstract void encodeDoubleElement(ElementDescriptor param1, int param2, double param3);

	public abstract void encodeShortElement(ElementDescriptor param1, int param2, short param3);

	/**
	 * Takes only a descriptor, with no int, and returns a boolean.
	 */
	public abstract boolean shouldEncodeElementDefault(SerialDescriptor param1);

	public abstract void encodeNullableSerializableElement(SerialDescriptor param1, int param2, KSerializer param3, Object param4);

	public abstract Encoder encodeInlineElement(ElementDescriptor param1, int param2);

	public abstract void encodeFloatElement(ElementDescriptor param1, int param2, float param3);

	public abstract void encodeLongElement(SerialDescriptor param1, int param2, long param3);

	public abstract void encodeBooleanElement(SerialDescriptor param1, int param2, boolean param3);
}
