package mapiter

/**
 * Sets the top bit of each of the eight bytes in a control word.
 */
private const val TOP_BIT_MASK = -0x7f7f7f7f7f7f7f80L

internal class ControlByteIterator(
    private val holder: TableHolder,
) {

    fun iterator(): Iterator<Any?> = iterator<Any?> {
        val values = holder.groupTable.slots
        val controlBytes = holder.groupTable.controlBytes
        // Last index visited, so the final controlBytes entry is never read; fewer than two
        // entries yield nothing.
        val size = controlBytes.size - 2
        if (size < 0) return@iterator

        for (controlCellIndex in 0..size) {
            val controlCell = controlBytes[controlCellIndex]

            // Groups in which every slot is empty or deleted are skipped.
            if (controlCell.inv() shl 7 and controlCell and TOP_BIT_MASK != TOP_BIT_MASK) {
                // This is 6 on the last visited word and 7 otherwise.
                val max = 7 - (controlCellIndex - size).inv().ushr(31)
                for (bitIndex in 0..max) {
                    val controlBits = bitIndex shl 3
                    // A full slot has the top bit of its control byte clear.
                    if (controlCell shr controlBits and 0xFFL < 0x80L) {
                        // For example, word 2, byte 3 reads slot 19.
                        yield(values[(controlCellIndex shl 3) + bitIndex])
                    }
                }

                if (max != 7) break
            }

            if (controlCellIndex == size) break
        }
    }
}
