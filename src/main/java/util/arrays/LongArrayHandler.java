/*
 * Declares two void operations that each receive a long array.
 */
package util.arrays;

public interface LongArrayHandler
{
	public abstract void copyLongs(long[] array);
	public abstract void fillLongs(long[] array);
}
