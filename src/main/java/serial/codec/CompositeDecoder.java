/*
 * Declares the read side of a structured decoder: methods that read one element of a value as a
 * primitive, a string, an inline decoder or a serializable object, plus element-index,
 * collection-size and endStructure calls. Each element read takes a descriptor and an int, some
 * typed SerialDescriptor and others ElementDescriptor.
 */
package serial.codec;

import serialsupport.ElementDescriptor;

import modules.CommitContinuation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract interface CompositeDecoder
{
	public abstract CommitContinuation getSerializersModule();
	public abstract void endStructure(SerialDescriptor param1);

	public abstract float decodeFloatElement(ElementDescriptor param1, int param2);

	public abstract short decodeShortElement(ElementDescriptor param1, int param2);

	public abstract boolean decodeBooleanElement(SerialDescriptor param1, int param2);

	public abstract byte decodeByteElement(ElementDescriptor param1, int param2);

	public abstract char decodeCharElement(ElementDescriptor param1, int param2);

	public abstract String decodeStringElement(SerialDescriptor param1, int param2);

	public abstract int decodeElementIndex(SerialDescriptor param1);

	public abstract Decoder decodeInlineElement(ElementDescriptor param1, int param2);

	public abstract long decodeLongElement(SerialDescriptor param1, int param2);

	public abstract double decodeDoubleElement(ElementDescriptor param1, int param2);

	/**
	 * The two serializable reads also take a KSerializer and an extra Object, and return Object,
	 * so callers must cast the result.
	 */
	public abstract Object decodeSerializableElement(SerialDescriptor param1, int param2, KSerializer param3, Object param4);

	public abstract Object decodeNullableSerializableElement(SerialDescriptor param1, int param2, KSerializer param3, Object param4);

	public abstract int decodeCollectionSize(SerialDescriptor param1, int param2);
}
