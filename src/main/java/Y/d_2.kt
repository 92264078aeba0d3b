/*
 * Walks a trie depth first as an Iterator. c holds one cursor per depth, d is the depth now
 * yielding, and s says whether another element remains. The constructor loads the root into c[0]
 * and calls a() to settle on the first readable depth. next() reads from c[d] and then calls a()
 * again, so hasNext() is correct before the following call.
 */
package Y

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import java.util.NoSuchElementException

abstract class d_2(
    rootNode: TrieNode,
    val c: Array<n_2>
) : Iterator<Any?> {
    var s: Boolean = true
    var d: Int = 0

    init {
        // The entry limit is twice the bit count of a_3. With a_3 = 0b101 the first 4 buffer slots
        // are read as entries, and b() treats slots past them as child nodes.
        c[0].a(rootNode.d, Integer.bitCount(rootNode.a_3) * 2, 0)
        d = 0
        a()
    }

    fun a() {
        var foundCellIndex = d

        // The current level still has entries to read
        if (c[foundCellIndex].s < c[foundCellIndex].d) return


        var lastNonEmptyRootChild: Int
        // Backtracks up the stack. Each exhausted depth is reset to TrieNode.e.d, and its parent's
        // s is moved past the child just finished. Reaching -1 means the whole trie is consumed,
        // so s becomes false.
        while (foundCellIndex > -1) {
            lastNonEmptyRootChild = b(foundCellIndex)
            if (lastNonEmptyRootChild == -1 && c[foundCellIndex].s < c[foundCellIndex].c.size) {
                // Nothing left below the current child node: step to the next child node and retry
                c[foundCellIndex].s += 1
                lastNonEmptyRootChild = b(foundCellIndex)
            }
            if (lastNonEmptyRootChild != -1) {
                d = lastNonEmptyRootChild
                return
            } else {
                if (foundCellIndex > 0) {
                    c[foundCellIndex - 1].s += 1
                }

                c[foundCellIndex].a(TrieNode.e.d, 0, 0)
                foundCellIndex -= 1
            }
        }

        s = false
    }

    /**
     * Returns the first depth at or below i that still has an entry to read. It loads the child at
     * c[i].s into c[i + 1] and recurses. It returns -1 when c[i] has neither entries nor children
     * left.
     */
    fun b(i: Int): Int {
        return if (c[i].s < c[i].d) {
            i
        } else if (c[i].s < c[i].c.size) {
            val currentCell = c[i]
            val nextTrieNode = currentCell.c[currentCell.s] as TrieNode
            if (i == 6) {
                // At this depth the whole buffer holds entries
                c[1 + i].a(
                    nextTrieNode.d,
                    nextTrieNode.d.size,
                    0
                )
            } else {
                c[1 + i].a(
                    nextTrieNode.d,
                    Integer.bitCount(nextTrieNode.a_3) * 2,
                    0
                )
            }
            b(1 + i)
        } else {
            -1
        }
    }

    final override fun hasNext(): Boolean = s

    override fun next(): Any? {
        if (s) {
            val currentCell = c[d]
            val nextElement = currentCell.next()
            a()
            return nextElement
        } else {
            throw NoSuchElementException()
        }
    }
}
