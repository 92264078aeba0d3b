package app.mapping

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import kotlinx.serialization.json.JsonBuilder

// Several small conversion functions grouped into one class; [opcode] selects which one runs.
class MappingFunction(val opcode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (opcode) {
        5 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Case 5 also sets the checkbox role after the description; case 6 only sets the description.
            receiver.contentDescription = "我已阅读并同意《隐私政策》和《服务条款》"
            receiver.role = Role.Checkbox
            Unit
        }
        6 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "我已阅读并同意《隐私政策》和《服务条款》"
            Unit
        }
        9 -> {
            val match = p1 as MatchResult
            // groupValues is computed once on first use and reused on later calls.
            val groups = match.groupValues
            // A missing group returns null without calling toFloatOrNull.
            groups.getOrNull(1)?.let { it.toFloatOrNull() }
        }
        else -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            builder.explicitNulls = false
            Unit
        }
    }
}
