/*
 * Keeps the form state, draws the glass panel from theme tokens and lets a sign-in through only
 * with consent. The four input values live in rememberSaveable so they survive activity
 * recreation. Colours are looked up by key through theme.color and ColorParser. The shadow depth
 * and sheen gradient come from regex scans of the theme's shadow.liquid and glass.sheen strings.
 * The Go key and the submit button share one lambda that checks consent, and ConsentRow owns the
 * box and hands link taps to LinkClickHandler.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.coroutines.LinkClickHandler
import app.coroutines.SemanticsLabelSetter
import app.mapping.MappingFunction
import color.ColorParser
import com.valvanor.desk.R
import theme.AppTheme

/**
 * The in-app login dialog: a glass panel on the app surface with the logo, title, subtitle and
 * hint, the account and password fields, the consent to the privacy policy and the terms (its
 * links open in the browser; submitting needs it ticked), the error of the last attempt, and
 * cancel and submit. The fields are disabled and submit shows progress while [busy].
 */
@Composable
fun LoginPanel(theme: AppTheme, busy: Boolean, error: String?, onSubmit: (String, String) -> Unit, onCancel: () -> Unit) {
    // Each call parses the theme string again, so every recomposition reparses every colour it
    // reads.
    val token = { key: String -> ColorParser.parse(theme.color(key)) }
    // rememberSaveable keeps the values across configuration changes; the FocusRequester below
    // uses plain remember because it cannot be saved.
    var account by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    var agreed by rememberSaveable { mutableStateOf(false) }
    val passwordFocus = remember { FocusRequester() }
    // This is a no-op until the box is ticked. The Go key calls it directly and is not covered by
    // the button's enabled flag, so this check is what holds the consent rule for the keyboard
    // path.
    val submit = { if (agreed) onSubmit(account, password) }
    // BoxWithConstraints supplies the maxHeight the panel is capped to, which is the space left
    // after the system bars, the IME and 16dp of padding. Taller content then scrolls inside the
    // panel.
    BoxWithConstraints(
        Modifier.fillMaxSize().background(token("surface.app")).systemBarsPadding().imePadding().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        val shape = RoundedCornerShape(theme.dimension("radius.liquidPanel", 32f).dp)
        // The shadow's blur is the second px value of the liquid shadow (72 dark, 82 light
        // without one), over 3.6.
        val shadowBlur = Regex("(-?\\d+(?:\\.\\d+)?)px").findAll(theme.color("shadow.liquid"))
            .mapNotNull { MappingFunction(9)(it) as Float? }.toList().getOrNull(1)
        // With fewer than two px values kept, the theme default applies: dark gives 72 / 3.6 =
        // 20dp, light gives 82 / 3.6 ≈ 22.8dp. A kept second value of 18 gives 5dp.
        val elevation = (shadowBlur ?: if (theme.isDark) 72f else 82f) / 3.6f
        // The sheen's colour stops, else the border and surface colours, faded.
        val sheen = Regex("rgba?\\([^)]+\\)|#[0-9A-Fa-f]{6,8}").findAll(theme.color("glass.sheen"))
            .map { ColorParser.parse(it.value) }.toList()
            .ifEmpty { listOf(token("glass.border"), token("glass.surface")) }
            .map { it.copy(alpha = it.alpha * if (theme.isDark) 0.1f else 0.16f) }
        // Modifier order matters here. The shadow goes first, then the strong surface, the faded
        // sheen on top of it and both borders. verticalScroll comes before padding, so the padding
        // scrolls with the content. Sheen alpha is scaled by 0.1 in the dark theme or 0.16 in the
        // light one, so an opaque stop becomes 0.1 or 0.16.
        Column(
            Modifier.widthIn(max = 420.dp).heightIn(max = maxHeight)
                .shadow(elevation.dp, shape)
                .background(token("glass.surfaceStrong"), shape)
                .background(Brush.verticalGradient(sheen), shape)
                .border(1.dp, token("glass.border"), shape)
                .border(0.5.dp, token("glass.stroke"), shape)
                .verticalScroll(rememberScrollState())
                .padding(start = 28.dp, top = 24.dp, end = 28.dp, bottom = 22.dp),
        ) {
            Image(
                painterResource(R.drawable.login_logo), null,
                Modifier.size(48.dp).semantics(properties = SemanticsLabelSetter("OctoDesk", 0)),
            )
            Spacer(Modifier.height(22.dp))
            Text("OctoDesk", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(8.dp))
            Text("登录你的账号", style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(10.dp))
            Text(
                "密码只发送到 OctoDesk 服务器，网页读取不到。",
                color = token("text.secondary"), style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(22.dp))
            // The Next action moves focus to the password field through passwordFocus, which is
            // attached on that field's modifier.
            OutlinedTextField(
                account, { account = it }, Modifier.fillMaxWidth(), enabled = !busy, label = { Text("账号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { passwordFocus.requestFocus() }),
                singleLine = true,
            )
            // Masking changes only the display: the stored password stays the same when the
            // trailing button toggles visibility.
            OutlinedTextField(
                password, { password = it }, Modifier.fillMaxWidth().focusRequester(passwordFocus), enabled = !busy,
                label = { Text("密码") },
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    TextButton({ passwordVisible = !passwordVisible }) { Text(if (passwordVisible) "隐藏" else "显示") }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(onGo = { submit() }),
                singleLine = true,
            )
            Spacer(Modifier.height(16.dp))
            // The box is disabled while busy, and each tap writes straight into agreed, which the
            // submit lambda and the button read.
            ConsentRow(theme, agreed, !busy) { agreed = it }
            // Both null and empty strings hide the error and its spacer.
            if (!error.isNullOrEmpty()) {
                Spacer(Modifier.height(14.dp))
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.height(22.dp))
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                TextButton(onCancel, enabled = !busy) { Text("取消") }
                // The button needs both conditions; while busy its label switches to the progress
                // text rather than disappearing.
                Button(submit, enabled = !busy && agreed) { Text(if (busy) "登录中…" else "登录") }
            }
        }
    }
}

/**
 * The consent box and its text: a tap on 《隐私政策》 or 《服务条款》 opens that page, a tap
 * elsewhere on the text ticks or unticks the box.
 */
@Composable
private fun ConsentRow(theme: AppTheme, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Both link spans share this style, so they take the theme's text.accent colour.
    val link = SpanStyle(color = ColorParser.parse(theme.color("text.accent")))
    val text = buildAnnotatedString {
        append("我已阅读并同意")
        // Both URLs exactly match UrlAllowlist entries, trailing slash included, and isAllowed
        // compares them by plain set membership.
        pushStringAnnotation("URL", "https://app.example/privacy/")
        withStyle(link) { append("《隐私政策》") }
        // pop ends the annotation, so "和" and any later text carry no URL. Without it, the whole
        // tail would count as part of the link.
        pop()
        append("和")
        pushStringAnnotation("URL", "https://app.example/terms/")
        withStyle(link) { append("《服务条款》") }
        pop()
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the Checkbox takes enabled directly. The text gets the same flag through
        // LinkClickHandler, because ClickableText has no enabled parameter.
        Checkbox(checked, onCheckedChange, Modifier.semantics { MappingFunction(5)(this) }, enabled)
        // A new handler is built on each recomposition with the current checked and enabled
        // values, so a tap uses the state from the latest composition.
        ClickableText(
            text,
            Modifier.semantics { MappingFunction(6)(this) },
            MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
            onClick = LinkClickHandler(text, LocalContext.current, enabled, onCheckedChange, checked),
        )
    }
}
