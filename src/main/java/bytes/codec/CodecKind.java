/*
 * Provides six distinct CodecKind constants, created once when the class initializes; with no
 * instance fields, they differ only by identity.
 */
package bytes.codec;

import codectypes.CodecType;

public final class CodecKind implements CodecType
{
	public static final CodecKind FIRST;
	public static final CodecKind SECOND;
	public static final CodecKind THIRD;
	public static final CodecKind FOURTH;
	public static final CodecKind FIFTH;
	public static final CodecKind SIXTH;
	static {

        FIRST = new CodecKind();

        SECOND = new CodecKind();

        THIRD = new CodecKind();

        FOURTH = new CodecKind();

        FIFTH = new CodecKind();

        SIXTH = new CodecKind();
    }
}
