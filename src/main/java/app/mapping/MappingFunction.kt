package app.mapping

// Several small conversion functions grouped into one class; [opcode] selects which one runs.
class MappingFunction(val opcode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (opcode) {
        0 -> ChunkUploadContinuation(p1 as Int)
        1 -> c1.e_2(p1 as Int)
        2 -> {
            // p1 holds the saved value first, then the enabled flag; with nothing saved the !!
            // below throws.
            val pair = p1 as List<*>
            val saved = pair[0]
            // false and null both mean "nothing was saved"
            val slot = (if (saved == false || saved == null) null
                else (Mappers.mapper.s as (Any?) -> Any?).invoke(saved) as c1.r_2)!!
            val enabled = pair[1] as Boolean
            c1.s_2(slot.a, enabled)
        }
        3 -> c1.r_2(p1 as Int)
        4 -> {
            (p1 as T.X_2).a?.a()
            Unit
        }
        5 -> {
            val receiver = p1 as O0.v_2
            // Case 5 also calls c(receiver, 1) after b; case 6 only calls b.
            O0.t_2.b(receiver, "我已阅读并同意《隐私政策》和《服务条款》")
            O0.t_2.c(receiver, 1)
            Unit
        }
        6 -> {
            val receiver = p1 as O0.v_2
            O0.t_2.b(receiver, "我已阅读并同意《隐私政策》和《服务条款》")
            Unit
        }
        7 -> {
            (p1 as e5.h).c = true
            Unit
        }
        8 -> {
            val builder = p1 as e5.h
            builder.c = true
            builder.a = true
            builder.b = false
            Unit
        }
        9 -> {
            val match = p1 as N4.i_2
            // match.c is computed once on first use and reused on later calls.
            if (match.c == null) match.c = N4.h(match)
            // A null result from s4.n_2.y returns null without calling f1.
            val groups = match.c!!
            (s4.n_2.y(1, groups) as String?)?.let { N4.r_2.f1(it) }
        }
        10 -> {
            val builder = p1 as e5.h
            builder.c = true
            builder.a = true
            Unit
        }
        11 -> p1
        12 -> p1 as e2.l_2
        13 -> {
            val builder = p1 as b5.a_2
            b5.a_2.a(builder, "JsonPrimitive", e5.q_2(a4.s_2(27)))
            b5.a_2.a(builder, "JsonNull", e5.q_2(a4.s_2(28)))
            b5.a_2.a(builder, "JsonLiteral", e5.q_2(a4.s_2(29)))
            b5.a_2.a(builder, "JsonObject", e5.q_2(e5.o_2(0)))
            b5.a_2.a(builder, "JsonArray", e5.q_2(e5.o_2(1)))
            Unit
        }
        14 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as e5.m_2
            buildString {
                f5.y_2.a(this, key)
                append(':')
                append(value)
            }
        }
        15 -> {
            // Every listener receives p1 while the lock on f0.l_2.c is held.
            synchronized(f0.l_2.c) {
                val listeners = f0.l_2.i as List<*>
                for (index in 0 until listeners.size) {
                    (listeners[index] as (Any?) -> Any?)(p1)
                }
            }
            Unit
        }
        16 -> {
            p1 as f0.j_2
            f0.l_2.a
            Unit
        }
        17 -> {
            val builder = p1 as e5.h
            builder.c = true
            builder.a = true
            builder.b = false
            Unit
        }
        18 -> {
            (p1 as () -> Any?)()
            Unit
        }
        19 -> r.n_2(p1 as Float)
        // toFloat can round Ints above 2^24; opcode 21 truncates back with toInt.
        20 -> r.n_2((p1 as Int).toFloat())
        21 -> (p1 as r.n_2).a.toInt()
        22 -> r.n_2((p1 as d1.f_2).c)
        23 -> d1.f_2((p1 as r.n_2).a)
        24 -> {
            val packed = (p1 as d1.g_2).a
            r.o_2(
                Float.fromBits((packed ushr 32).toInt()),
                Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
            )
        }
        25 -> {
            val vector = p1 as r.o_2
            // Masking b's bits keeps a negative value's sign extension from overwriting a in the
            // high half.
            d1.g_2(
                (vector.a.toRawBits().toLong() shl 32) or
                    (vector.b.toRawBits().toLong() and 0xFFFF_FFFFL)
            )
        }
        26 -> {
            val packed = (p1 as n0.e_2).a
            r.o_2(
                Float.fromBits((packed ushr 32).toInt()),
                Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
            )
        }
        27 -> {
            val vector = p1 as r.o_2
            n0.e_2(
                (vector.a.toRawBits().toLong() shl 32) or
                    (vector.b.toRawBits().toLong() and 0xFFFF_FFFFL)
            )
        }
        28 -> {
            val packed = (p1 as n0.b_2).a
            r.o_2(
                Float.fromBits((packed ushr 32).toInt()),
                Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
            )
        }
        else -> {
            // Any opcode not matched above, including 29 and up or negatives, packs into n0.b_2.
            val vector = p1 as r.o_2
            n0.b_2(
                (vector.a.toRawBits().toLong() shl 32) or
                    (vector.b.toRawBits().toLong() and 0xFFFF_FFFFL)
            )
        }
    }
}
