/*
 * Maps false to o_2(o_2.g) and an Int to o_2(u_2.c(value)).
 */
package app.mapping

import brinono.o_2
import brinono.u_2

object IntToULong : (Any?) -> Any? {
    /**
     * Any other input, null included, fails the cast to Int.
     */
    override fun invoke(value: Any?): Any? =
        if (value == false) o_2(o_2.g) else o_2(u_2.c(value as Int))
}
