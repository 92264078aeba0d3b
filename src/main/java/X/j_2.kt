package X

import java.util.NoSuchElementException

/**
 * 字典树迭代器
 *
 * 继承自 `a_2`，实现对字典树形结构的遍历。
 * 该迭代器维护了一个路径栈（x），用于快速在子节点间移动，避免了每次迭代都从根节点开始搜索，从而优化了性能。
 */
class j_2(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var s: Int
) : a_2(index, size) {
    
    // 路径栈。
    // 用于记录从根节点到叶子节点的路径。
    // 它的存在使得迭代器可以缓存当前的层级信息。
    var x = arrayOfNulls<Any?>(s)
    
    // 标记迭代器是否已经遍历完所有元素（即到达末尾）。
    var y = index == size

    /**
     * At the end position the path is built for the last element, index - 1. This lets previous()
     * read it without descending again.
     */
    init {
        // 路径的第一项始终是根节点。
        x[0] = root
        
        // 如果迭代器直接初始化在末尾位置，根据逻辑需要进行调整（向前退一位）。
        val alignedIndex = if (y) index - 1 else index
        
        // 填充路径，逐层下降到目标索引对应的节点。
        b(alignedIndex, 1)
    }

    /**
     * 获取当前正指向的元素值。
     */
    fun a(): Any? {
        // 1. c and 31：获取当前叶子节点内的局部索引。
        val localIndex = this.c and 31
        
        // 2. x[s - 1]：从路径栈中取出当前的叶子节点（存储真实元素的数组）。
        val leafNode = x[s - 1]
        
        // 3. 直接通过局部索引读取元素。
        return (leafNode as Array<Any?>)[localIndex]
    }

    /**
     * 将路径栈填满，从startLevel层级开始构建从根到当前索引位置的完整路径。
     */
    fun b(index: Int, startLevel: Int) {
        // --- 第一步：初始化迭代的层级移位 ---
        // 计算从当前深度到起始深度的总共偏移量。
        // 例如：如果 s=2, startLevel=1，则 shift 为 5 (1 层之差 * 5 位)。
        var shift = (s - startLevel) * 5
        
        // --- 第二步：执行按树形路径向下方格跳跃的过程 ---
        // 从 startLevel 级别开始，直到最底层（即 s 级别）。
        for (level in startLevel until s) {
            // x[level] 逐层获取各级子节点，最外层 x[s - 1] 即为存储此范围内真实数据的底层叶子数组。
            val subIndex: Int = V2.b_2.P(index, shift)
            
            // 拿到上一层的节点（或初始时传入的根节点），并通过这个路由子索引从中获取下一级别的子节点。
            x[level] = (x[level - 1] as Array<Any?>)[subIndex]
            
            // 向下一级推进，每一层 shift 移动 5 位。
            shift -= 5
        }
    }

    /**
     * 对齐路径栈。
     * 当 c 的某些高位发生变化时，更新相应的路径节点。
     */
    fun c(level: Int) {
        // Counts the low groups of c equal to level. For example, with next() and s = 3, c going
        // 31 -> 32 gives group 0 = 0 and group 1 = 1, so currentShift = 5 and only x[2] is
        // reloaded.
        var currentShift = 0
        // 从最低位的片段开始，跳过所有等于 level 的片段。
        while (V2.b_2.P(this.c, currentShift) == level) {
            currentShift += 5
        }
        
        // Zero means the lowest group did not wrap, so the leaf in x[s - 1] still covers c and the
        // path is kept.
        if (currentShift > 0) {
            // 计算出对应的树深度层级。
            val diffLevel = s - 1 - (currentShift / 5)
            // 只有当 c 的一部分改变了，才重新填充相关的路径。
            b(this.c, diffLevel + 1)
        }
    }

    /**
     * 获取下一个元素。
     */
    override fun next(): Any? {
        // 1. 检查是否还有剩余元素。
        if (!hasNext()) throw NoSuchElementException()
        
        // 2. 获取当前元素（利用路径栈中已缓存的最后一级节点）。
        val value = a()
        
        // 3. 移动到下一个元素。
        c++
        
        // 4. 处理边界：如果到达了总长度，标记迭代结束。
        if (c == d) {
            // At the end, c is not realigned. The path stays on the last element (c - 1), which
            // previous() relies on.
            y = true
        } else {
            // 5. 路径对齐：当索引移动时，可能需要更新路径栈中的某些层节点。
            c(0)
        }
        
        // The value was read before c moved, so this is the element at the old index.
        return value
    }

    /**
     * 获取前一个元素。
     */
    override fun previous(): Any? {
        // 1. 检查是否存在前一个元素。
        if (!hasPrevious()) throw NoSuchElementException()
        
        // 2. 移动索引。
        c--
        
        // 3. 处理从末尾退回的情况：
        if (y) {
            // The path was left on the last element when y was set, and c now equals that index,
            // so a() can read directly.
            y = false
            // 如果标记了到达末尾，说明当前路径就是最后一个元素的路径。
            return a()
        } else {
            // 4. 路径对齐：需要将路径“对齐”到当前新索引指向的具体位置。
            // 以 31 作为比较值，找出向前移动时发生回绕的层级。
            c(31)
            return a()
        }
    }
}
