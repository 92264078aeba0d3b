/*
 * Defines two fixed lookup tables, one per colour scheme, that map dotted token keys such as
 * "surface.app" to CSS value strings: hex and rgba colours, var(--…) references, calc(),
 * color-mix(), gradients, box-shadow layer lists, font stacks, lengths, durations and cubic-bezier
 * easings. Each static block builds its table the same way. It creates one Kotlin Pair per token
 * with TuplesKt.to, places the pairs into a 183-slot array at fixed indices, and passes the array
 * to MapsKt.mapOf. Both tables use the same keys in the same index order, so a key present in one
 * is present in the other. No code here resolves a var(--…) reference; every value is stored as
 * plain text.
 */
package ui.theme;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Holds the two token sets as static finals and nothing else. Being abstract with no instance
 * members, it is never instantiated. Both sets are built once, during class initialization. If any
 * TuplesKt.to or MapsKt.mapOf call throws there, the JVM reports ExceptionInInitializerError, and every later
 * use of this class fails with NoClassDefFoundError.
 */
public abstract class ThemeTokens {

    /**
     * Token table for the light scheme, filled by the static block right below it. final pins only
     * the reference once initialization ends; on its own it says nothing about whether the map's
     * contents can change. A lookup with get(key) for an absent key yields null under the Map
     * contract. Keys are case-sensitive, so "brand.tinthover" misses "brand.tintHover".
     */
    public static final Map<String, String> lightTheme;

    static {
        // The array length must equal the number of slot assignments below, and indices 0 to 182
        // are each written exactly once. To add a token, enlarge the array and add an assignment.
        // Writing index 183 into this array throws ArrayIndexOutOfBoundsException during class
        // initialization. Enlarging the array without filling the new slot leaves a null entry in
        // what is passed to mapOf.
        Pair[] tokens = new Pair[183];
        // Pair is used as a raw type, so the compiler does not check that each value is a String.
        // TuplesKt.to("x", 5) would still compile, and the mismatch would only appear as a
        // ClassCastException where that entry is read as a String. The local variable names play
        // no part in the result; only the key strings inside the pairs reach the map.
        Pair brandPrimary = TuplesKt.to("brand.primary", "#252833");
        Pair brandHover = TuplesKt.to("brand.hover", "#161820");
        Pair brandActive = TuplesKt.to("brand.active", "#0D0E12");
        Pair brandSecondary = TuplesKt.to("brand.secondary", "#6B9BE8");
        Pair brandTertiary = TuplesKt.to("brand.tertiary", "#E8807F");
        Pair brandLight = TuplesKt.to("brand.light", "#F0A94E");
        Pair brandTint = TuplesKt.to("brand.tint", "#EAF0FA");
        Pair brandTintHover = TuplesKt.to("brand.tintHover", "#DFE9F8");
        // The brand.alpha tokens share one RGB triple and differ only in alpha. The number in each
        // key equals the alpha in hundredths: brand.alpha.5 carries 0.05 and brand.alpha.20
        // carries 0.20. shadow.focus further down names a custom property --brand-alpha-20 inside
        // its value.
        Pair brandAlpha5 = TuplesKt.to("brand.alpha.5", "rgba(27, 29, 36, 0.05)");
        Pair brandAlpha8 = TuplesKt.to("brand.alpha.8", "rgba(27, 29, 36, 0.08)");
        Pair brandAlpha10 = TuplesKt.to("brand.alpha.10", "rgba(27, 29, 36, 0.10)");
        Pair brandAlpha12 = TuplesKt.to("brand.alpha.12", "rgba(27, 29, 36, 0.12)");
        Pair brandAlpha15 = TuplesKt.to("brand.alpha.15", "rgba(27, 29, 36, 0.15)");
        Pair brandAlpha20 = TuplesKt.to("brand.alpha.20", "rgba(27, 29, 36, 0.20)");
        Pair brandAlpha30 = TuplesKt.to("brand.alpha.30", "rgba(27, 29, 36, 0.30)");
        Pair brandAlpha40 = TuplesKt.to("brand.alpha.40", "rgba(27, 29, 36, 0.40)");
        // Several accent values repeat brand values as separate literals. accent.primary matches
        // brand.secondary (#6B9BE8), accent.secondary and accent.coral match brand.tertiary
        // (#E8807F), and accent.tertiary matches brand.light (#F0A94E). The map keeps no link
        // between these copies, so a palette change must edit each one.
        Pair accentPrimary = TuplesKt.to("accent.primary", "#6B9BE8");
        Pair accentSecondary = TuplesKt.to("accent.secondary", "#E8807F");
        Pair accentTertiary = TuplesKt.to("accent.tertiary", "#F0A94E");
        Pair accentHighlight = TuplesKt.to("accent.highlight", "rgba(107, 155, 232, 0.18)");
        Pair accentCoral = TuplesKt.to("accent.coral", "#E8807F");
        Pair statusError = TuplesKt.to("status.error", "#A93938");
        Pair statusWarning = TuplesKt.to("status.warning", "#8F5E14");
        Pair statusSuccess = TuplesKt.to("status.success", "#27714C");
        Pair statusInfo = TuplesKt.to("status.info", "#2F5CB8");
        // The four *Fg tokens hold var(--color-…) references instead of colours, and they are
        // identical in both tables. What colour they finally show depends on the value the
        // consumer gives those custom property names, not on this map.
        Pair statusErrorFg = TuplesKt.to("status.errorFg", "var(--color-error)");
        Pair statusWarningFg = TuplesKt.to("status.warningFg", "var(--color-warning)");
        Pair statusSuccessFg = TuplesKt.to("status.successFg", "var(--color-success)");
        Pair statusInfoFg = TuplesKt.to("status.infoFg", "var(--color-info)");
        // status.warningText repeats the literal of status.warning in both tables (here #8F5E14,
        // in the dark table #F4B96B), and each copy is independent.
        Pair statusWarningText = TuplesKt.to("status.warningText", "#8F5E14");
        Pair statusWarningBg = TuplesKt.to("status.warningBg", "#FBEEDC");
        Pair statusErrorBg = TuplesKt.to("status.errorBg", "#FBE7E7");
        Pair statusSuccessBg = TuplesKt.to("status.successBg", "#E4F4EC");
        Pair statusInfoBg = TuplesKt.to("status.infoBg", "#E6EEFB");
        // In this table the status borders are fixed hex colours. The dark table instead derives
        // each border from the matching --color-… property through color-mix at 30%. So a status
        // colour change here needs the border edited by hand, while the dark borders follow
        // whatever the referenced property holds.
        Pair statusErrorBorder = TuplesKt.to("status.errorBorder", "#F2C6C5");
        Pair statusWarningBorder = TuplesKt.to("status.warningBorder", "#F2D9B0");
        Pair statusSuccessBorder = TuplesKt.to("status.successBorder", "#BDE4D0");
        Pair statusInfoBorder = TuplesKt.to("status.infoBorder", "#C5D6F6");
        // Surfaces reuse a small set of literals. #F0F1F4 serves app and header; #FFFFFF serves
        // popup, input, workspace, strong and emphasis; #F6F6FA serves primary, secondary and
        // subtle; #F0F1F5 serves tertiary, muted and state.disabledBackground.
        // state.disabledBackground sits among the surfaces by position, which affects only its
        // array index and iteration position, not its lookup.
        Pair surfaceApp = TuplesKt.to("surface.app", "#F0F1F4");
        Pair surfaceSidebar = TuplesKt.to("surface.sidebar", "#FAFBFC");
        Pair surfaceHeader = TuplesKt.to("surface.header", "#F0F1F4");
        Pair surfacePopup = TuplesKt.to("surface.popup", "#FFFFFF");
        Pair surfaceInput = TuplesKt.to("surface.input", "#FFFFFF");
        Pair surfaceWorkspace = TuplesKt.to("surface.workspace", "#FFFFFF");
        Pair surfacePrimary = TuplesKt.to("surface.primary", "#F6F6FA");
        Pair surfaceSecondary = TuplesKt.to("surface.secondary", "#F6F6FA");
        Pair surfaceTertiary = TuplesKt.to("surface.tertiary", "#F0F1F5");
        Pair surfaceMuted = TuplesKt.to("surface.muted", "#F0F1F5");
        Pair surfaceSubtle = TuplesKt.to("surface.subtle", "#F6F6FA");
        Pair stateDisabledBackground = TuplesKt.to("state.disabledBackground", "#F0F1F5");
        Pair surfaceStrong = TuplesKt.to("surface.strong", "#FFFFFF");
        Pair surfaceSunken = TuplesKt.to("surface.sunken", "#E4E6EC");
        Pair surfaceTint = TuplesKt.to("surface.tint", "rgba(107, 155, 232, 0.12)");
        Pair surfaceEmphasis = TuplesKt.to("surface.emphasis", "#FFFFFF");
        Pair cardBackground = TuplesKt.to("card.background", "#FFFFFF");
        Pair cardForeground = TuplesKt.to("card.foreground", "#1B1D24");
        // text.primary and card.foreground share #1B1D24, and text.secondary equals text.muted
        // (#6A6E78). The rgba border, glass and chart.grid values below use the triple 27, 29, 36,
        // which is #1B1D24 in decimal: 0x1B = 27, 0x1D = 29, 0x24 = 36.
        Pair textPrimary = TuplesKt.to("text.primary", "#1B1D24");
        Pair textSecondary = TuplesKt.to("text.secondary", "#6A6E78");
        Pair textDisabled = TuplesKt.to("text.disabled", "#9A9EA8");
        Pair textInverse = TuplesKt.to("text.inverse", "#FFFFFF");
        Pair textAccent = TuplesKt.to("text.accent", "#6B9BE8");
        Pair textLink = TuplesKt.to("text.link", "#3060C4");
        Pair textMuted = TuplesKt.to("text.muted", "#6A6E78");
        // Every border except border.focus uses the same dark triple at low alpha. The alpha runs
        // from 0.05 (secondary, subtle) to 0.10 (input), and border.focus is the only opaque one.
        // Because alpha sets the strength, the visible line colour depends on the surface
        // composited beneath it.
        Pair borderDefault = TuplesKt.to("border.default", "rgba(27, 29, 36, 0.06)");
        Pair borderPrimary = TuplesKt.to("border.primary", "rgba(27, 29, 36, 0.08)");
        Pair borderSecondary = TuplesKt.to("border.secondary", "rgba(27, 29, 36, 0.05)");
        Pair borderFocus = TuplesKt.to("border.focus", "#3D6ED4");
        Pair borderInput = TuplesKt.to("border.input", "rgba(27, 29, 36, 0.10)");
        Pair borderSubtle = TuplesKt.to("border.subtle", "rgba(27, 29, 36, 0.05)");
        Pair borderCrisp = TuplesKt.to("border.crisp", "rgba(27, 29, 36, 0.07)");
        Pair borderStrong = TuplesKt.to("border.strong", "rgba(27, 29, 36, 0.08)");
        Pair overlayBackground = TuplesKt.to("overlay.background", "rgba(31, 34, 44, 0.32)");
        // active.ink repeats the text.link literal #3060C4 as a separate copy.
        Pair activeInk = TuplesKt.to("active.ink", "#3060C4");
        Pair activeInkForeground = TuplesKt.to("active.inkForeground", "#FFFFFF");
        Pair inkSolid = TuplesKt.to("ink.solid", "#000000");
        Pair inkForeground = TuplesKt.to("ink.foreground", "#FFFFFF");
        Pair glassSurface = TuplesKt.to("glass.surface", "#F6F6FA");
        Pair glassSurfaceSoft = TuplesKt.to("glass.surfaceSoft", "#F6F6FA");
        Pair glassSurfaceStrong = TuplesKt.to("glass.surfaceStrong", "#FFFFFF");
        Pair glassBorder = TuplesKt.to("glass.border", "rgba(27, 29, 36, 0.06)");
        Pair glassBorderStrong = TuplesKt.to("glass.borderStrong", "rgba(27, 29, 36, 0.10)");
        Pair glassStroke = TuplesKt.to("glass.stroke", "rgba(27, 29, 36, 0.06)");
        // glass.highlight, glass.sheen and glass.blur hold the same strings in both tables. Every
        // colour stop in the first two has alpha 0, and the blur is 0px.
        Pair glassHighlight = TuplesKt.to("glass.highlight", "inset 0 1px 0 rgba(255, 255, 255, 0)");
        Pair glassSheen = TuplesKt.to("glass.sheen", "linear-gradient(180deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0))");
        Pair glassBlur = TuplesKt.to("glass.blur", "0px");
        Pair shadowElev0 = TuplesKt.to("shadow.elev0", "none");
        // Each shadow value is a comma-separated list of box-shadow layers, each written as
        // offset-x offset-y blur colour, and all layers render together. For example, shadow.elev1
        // stacks a 2px blur at 0.03 alpha with a 12px blur at 0.04. shadow.sm repeats that exact
        // string as its own literal.
        Pair shadowElev1 = TuplesKt.to("shadow.elev1", "0 1px 2px rgba(20, 22, 40, 0.03), 0 4px 12px rgba(20, 22, 40, 0.04)");
        Pair shadowElev2 = TuplesKt.to("shadow.elev2", "0 2px 8px rgba(20, 22, 40, 0.05), 0 12px 32px rgba(20, 22, 40, 0.06)");
        Pair shadowElev3 = TuplesKt.to("shadow.elev3", "0 2px 8px rgba(20, 22, 40, 0.05), 0 16px 40px rgba(20, 22, 40, 0.07)");
        // shadow.liquid and shadow.glassSoft are aliases through var(), and shadow.soft and
        // shadow.deep below point to further var() names. So get("shadow.deep") returns the text
        // "var(--shadow-liquid)", not a shadow. The consumer must resolve any such chain. A
        // referenced custom property that nothing defines leaves the declaration with no usable
        // value in CSS.
        Pair shadowLiquid = TuplesKt.to("shadow.liquid", "var(--elev-3)");
        Pair shadowGlassSoft = TuplesKt.to("shadow.glassSoft", "var(--elev-1)");
        Pair shadowXs = TuplesKt.to("shadow.xs", "0 1px 2px rgba(20, 22, 40, 0.03)");
        Pair shadowSm = TuplesKt.to("shadow.sm", "0 1px 2px rgba(20, 22, 40, 0.03), 0 4px 12px rgba(20, 22, 40, 0.04)");
        Pair shadowMd = TuplesKt.to("shadow.md", "0 2px 8px rgba(20, 22, 40, 0.04), 0 8px 20px rgba(20, 22, 40, 0.05)");
        // shadow.lg and shadow.xl end with a layer of zero offset and zero blur with a 1px spread,
        // which draws a ring coloured by var(--glass-stroke). The dark table uses
        // var(--border-crisp) in that position.
        Pair shadowLg = TuplesKt.to("shadow.lg", "0 2px 8px rgba(20, 22, 40, 0.05), 0 16px 40px rgba(20, 22, 40, 0.07), 0 0 0 1px var(--glass-stroke)");
        Pair shadowXl = TuplesKt.to("shadow.xl", "0 4px 12px rgba(20, 22, 40, 0.06), 0 24px 56px rgba(20, 22, 40, 0.09), 0 0 0 1px var(--glass-stroke)");
        // shadow.inset is "none" here, but the dark table gives it a real inset layer, so this
        // token's presence differs between schemes and not only its colour.
        Pair shadowInset = TuplesKt.to("shadow.inset", "none");
        Pair shadowFocus = TuplesKt.to("shadow.focus", "0 0 0 3px var(--brand-alpha-20)");
        // shadow.card and shadow.cardHover are var() aliases with the same text in both tables, so
        // they follow whatever --shadow-lg and --shadow-xl hold in each scheme.
        Pair shadowCard = TuplesKt.to("shadow.card", "var(--shadow-lg)");
        Pair shadowCardHover = TuplesKt.to("shadow.cardHover", "var(--shadow-xl)");
        Pair shadowSoft = TuplesKt.to("shadow.soft", "var(--shadow-glass-soft)");
        Pair shadowDeep = TuplesKt.to("shadow.deep", "var(--shadow-liquid)");
        // Each gradient stop is a colour plus a position. The stops at 0%, 52% and 76% repeat the
        // accent.primary, accent.secondary and accent.tertiary literals, so recolouring the
        // accents leaves this gradient unchanged unless it is edited too.
        Pair gradientWorkflowSoft = TuplesKt.to("gradient.workflowSoft", "linear-gradient(90deg, #6B9BE8 0%, #9CBCF2 28%, #E8807F 52%, #F0A94E 76%, #FFFFFF 100%)");
        // chart.series1 to chart.series6 hold the same six hex values in both tables; the *Strong
        // variants and chart.grid differ by scheme. Here chart.series1 repeats accent.primary, and
        // chart.series1Strong repeats border.focus (#3D6ED4).
        Pair chartSeries1 = TuplesKt.to("chart.series1", "#6B9BE8");
        Pair chartSeries2 = TuplesKt.to("chart.series2", "#5FBE8E");
        Pair chartSeries3 = TuplesKt.to("chart.series3", "#EC9F3D");
        Pair chartSeries4 = TuplesKt.to("chart.series4", "#E8807F");
        Pair chartSeries5 = TuplesKt.to("chart.series5", "#9B8FD4");
        Pair chartSeries6 = TuplesKt.to("chart.series6", "#7FA6C8");
        Pair chartSeries1Strong = TuplesKt.to("chart.series1Strong", "#3D6ED4");
        Pair chartSeries2Strong = TuplesKt.to("chart.series2Strong", "#3E9D6F");
        Pair chartSeries3Strong = TuplesKt.to("chart.series3Strong", "#C97F1F");
        Pair chartSeries4Strong = TuplesKt.to("chart.series4Strong", "#DC6462");
        Pair chartSeries5Strong = TuplesKt.to("chart.series5Strong", "#8071C7");
        Pair chartSeries6Strong = TuplesKt.to("chart.series6Strong", "#5F8FB8");
        // chart.grid reuses the border triple at 0.06 alpha, while the dark table derives it from
        // var(--text-muted) through color-mix at 18%. chart.axisLabel is the same
        // var(--text-muted) alias in both tables.
        Pair chartGrid = TuplesKt.to("chart.grid", "rgba(27, 29, 36, 0.06)");
        Pair chartAxisLabel = TuplesKt.to("chart.axisLabel", "var(--text-muted)");
        // Each gradient starts with its angle and then has two stops without positions, which CSS
        // spreads to 0% and 100%. gradient.surface and gradient.card hold identical strings here
        // but differ in the dark table.
        Pair gradientBrand = TuplesKt.to("gradient.brand", "linear-gradient(135deg, #252833, #111217)");
        Pair gradientSurface = TuplesKt.to("gradient.surface", "linear-gradient(145deg, #FFFFFF, #F6F6FA)");
        Pair gradientCard = TuplesKt.to("gradient.card", "linear-gradient(145deg, #FFFFFF, #F6F6FA)");
        // The hover and active states darken by alpha, 0.04 and 0.07. The selected states use the
        // triple 107, 155, 232, which is #6B9BE8 (0x6B = 107, 0x9B = 155, 0xE8 = 232), at 0.14 and
        // 0.22.
        Pair stateHover = TuplesKt.to("state.hover", "rgba(20, 22, 40, 0.04)");
        Pair stateActive = TuplesKt.to("state.active", "rgba(20, 22, 40, 0.07)");
        Pair stateSelected = TuplesKt.to("state.selected", "rgba(107, 155, 232, 0.14)");
        Pair stateSelectedFocus = TuplesKt.to("state.selectedFocus", "rgba(107, 155, 232, 0.22)");
        // state.blue, state.red and state.yellow repeat the brand.secondary, brand.tertiary and
        // brand.light literals. state.neutral is #DBDBDB in both tables.
        Pair stateBlue = TuplesKt.to("state.blue", "#6B9BE8");
        Pair stateRed = TuplesKt.to("state.red", "#E8807F");
        Pair stateYellow = TuplesKt.to("state.yellow", "#F0A94E");
        Pair stateNeutral = TuplesKt.to("state.neutral", "#DBDBDB");
        // Each font stack is one string that mixes single quotes and escaped double quotes. The
        // quotes belong to the CSS value and must stay balanced, because the map stores the string
        // unchanged. font.family.serif is an alias to var(--font-family-sans) in both tables.
        Pair fontFamilySans = TuplesKt.to("font.family.sans", "'Plus Jakarta Sans', 'PingFang SC', 'Noto Sans SC', 'Microsoft YaHei', -apple-system, BlinkMacSystemFont, \"Segoe UI\", \"Roboto\", \"Helvetica Neue\", Arial, sans-serif");
        Pair fontFamilySerif = TuplesKt.to("font.family.serif", "var(--font-family-sans)");
        Pair fontFamilyMono = TuplesKt.to("font.family.mono", "'JetBrains Mono', 'SF Mono', \"Menlo\", \"Monaco\", \"Consolas\", monospace");
        // display.step is "0" in both tables, and scale.text and scale.space are calc()
        // expressions of --display-step. With a step of 0 both reduce to 1. With a step of 2,
        // scale.text gives 1 + 2 × 0.075 = 1.15 and scale.space gives 1 + 2 × 0.05 = 1.1. The
        // expressions read the step through var(), not from this map.
        Pair displayStep = TuplesKt.to("display.step", "0");
        Pair scaleText = TuplesKt.to("scale.text", "calc(1 + var(--display-step) * 0.075)");
        Pair scaleSpace = TuplesKt.to("scale.space", "calc(1 + var(--display-step) * 0.05)");
        // Each font size multiplies a fixed px base by var(--text-scale). If that property holds
        // 1.15, font.size.base becomes 13px × 1.15 = 14.95px and font.size.4xl becomes 42px × 1.15
        // = 48.3px. At 1, the bases apply as written.
        Pair fontSize2xs = TuplesKt.to("font.size.2xs", "calc(10px * var(--text-scale))");
        Pair fontSizeXs = TuplesKt.to("font.size.xs", "calc(11px * var(--text-scale))");
        Pair fontSizeSm = TuplesKt.to("font.size.sm", "calc(12px * var(--text-scale))");
        Pair fontSizeBase = TuplesKt.to("font.size.base", "calc(13px * var(--text-scale))");
        Pair fontSizeMd = TuplesKt.to("font.size.md", "calc(14px * var(--text-scale))");
        Pair fontSizeLg = TuplesKt.to("font.size.lg", "calc(16px * var(--text-scale))");
        Pair fontSizeXl = TuplesKt.to("font.size.xl", "calc(18px * var(--text-scale))");
        Pair fontSize2xl = TuplesKt.to("font.size.2xl", "calc(22px * var(--text-scale))");
        Pair fontSize3xl = TuplesKt.to("font.size.3xl", "calc(32px * var(--text-scale))");
        Pair fontSize4xl = TuplesKt.to("font.size.4xl", "calc(42px * var(--text-scale))");
        // Weights are numeric strings because the map's value type is String. Code that needs a
        // number must parse them; "600" parses to 600.
        Pair fontWeightRegular = TuplesKt.to("font.weight.regular", "400");
        Pair fontWeightMedium = TuplesKt.to("font.weight.medium", "500");
        Pair fontWeightSemibold = TuplesKt.to("font.weight.semibold", "600");
        Pair fontWeightBold = TuplesKt.to("font.weight.bold", "700");
        // Line heights are unitless multipliers, so 1.5 means one and a half times the element's
        // own font size, not a fixed length.
        Pair lineHeightTight = TuplesKt.to("lineHeight.tight", "1.2");
        Pair lineHeightNormal = TuplesKt.to("lineHeight.normal", "1.5");
        Pair lineHeightRelaxed = TuplesKt.to("lineHeight.relaxed", "1.75");
        // Spacing follows the same pattern with var(--space-scale). If that property holds 1.1,
        // spacing.4 is 16px × 1.1 = 17.6px. The keys skip 7, 9 and 11, so get("spacing.7") yields
        // null rather than an in-between value.
        Pair spacing1 = TuplesKt.to("spacing.1", "calc(4px * var(--space-scale))");
        Pair spacing2 = TuplesKt.to("spacing.2", "calc(8px * var(--space-scale))");
        Pair spacing3 = TuplesKt.to("spacing.3", "calc(12px * var(--space-scale))");
        Pair spacing4 = TuplesKt.to("spacing.4", "calc(16px * var(--space-scale))");
        Pair spacing5 = TuplesKt.to("spacing.5", "calc(20px * var(--space-scale))");
        Pair spacing6 = TuplesKt.to("spacing.6", "calc(24px * var(--space-scale))");
        Pair spacing8 = TuplesKt.to("spacing.8", "calc(32px * var(--space-scale))");
        Pair spacing10 = TuplesKt.to("spacing.10", "calc(40px * var(--space-scale))");
        Pair spacing12 = TuplesKt.to("spacing.12", "calc(48px * var(--space-scale))");
        // Some radii share values as separate literals: radius.pill and radius.orb are 999px,
        // radius.2xl and radius.liquidPanel are 32px, and radius.md and radius.modal are 14px.
        // Changing one leaves its twin untouched.
        Pair radius2xs = TuplesKt.to("radius.2xs", "4px");
        Pair radiusXs = TuplesKt.to("radius.xs", "8px");
        Pair radiusSm = TuplesKt.to("radius.sm", "10px");
        Pair radiusMd = TuplesKt.to("radius.md", "14px");
        Pair radiusLg = TuplesKt.to("radius.lg", "18px");
        Pair radiusXl = TuplesKt.to("radius.xl", "24px");
        Pair radius2xl = TuplesKt.to("radius.2xl", "32px");
        Pair radiusPill = TuplesKt.to("radius.pill", "999px");
        Pair radiusLiquidCard = TuplesKt.to("radius.liquidCard", "38px");
        Pair radiusLiquidPanel = TuplesKt.to("radius.liquidPanel", "32px");
        Pair radiusOrb = TuplesKt.to("radius.orb", "999px");
        Pair radiusModal = TuplesKt.to("radius.modal", "14px");
        Pair densityScale = TuplesKt.to("density.scale", "1");
        // Durations keep their unit inside the string. Code that needs a number must strip "ms"
        // before parsing, so "250ms" becomes 250.
        Pair durationFast = TuplesKt.to("duration.fast", "150ms");
        Pair durationNormal = TuplesKt.to("duration.normal", "250ms");
        Pair durationSlow = TuplesKt.to("duration.slow", "350ms");
        // Each easing lists the x and y of two control points; the curve itself runs from 0,0 to
        // 1,1. CSS rejects an x outside 0 to 1, and all three here stay inside that range.
        // ease.out and ease.spring have a y of 1 on their first point, so the curve rises fast at
        // the start.
        Pair easeOut = TuplesKt.to("ease.out", "cubic-bezier(0.33, 1, 0.68, 1)");
        Pair easeInOut = TuplesKt.to("ease.inOut", "cubic-bezier(0.4, 0, 0.2, 1)");
        Pair easeSpring = TuplesKt.to("ease.spring", "cubic-bezier(0.16, 1, 0.3, 1)");
        // A bare "0" is valid CSS for a length, so the tight and normal letter spacings need no
        // unit. The other two are relative to font size: 0.05em at 13px is 0.65px.
        Pair letterSpacingTight = TuplesKt.to("letterSpacing.tight", "0");
        Pair letterSpacingNormal = TuplesKt.to("letterSpacing.normal", "0");
        Pair letterSpacingWide = TuplesKt.to("letterSpacing.wide", "0.05em");
        Pair letterSpacingCaption = TuplesKt.to("letterSpacing.caption", "0.2em");
        // The slot order sets the order of entries handed to mapOf, and the map keeps that order
        // when iterated. Code that walks the map therefore sees tokens in this sequence. No slot
        // is written until every pair above has been built.
        tokens[0] = brandPrimary;
        tokens[1] = brandHover;
        tokens[2] = brandActive;
        tokens[3] = brandSecondary;
        tokens[4] = brandTertiary;
        tokens[5] = brandLight;
        tokens[6] = brandTint;
        tokens[7] = brandTintHover;
        tokens[8] = brandAlpha5;
        tokens[9] = brandAlpha8;
        tokens[10] = brandAlpha10;
        tokens[11] = brandAlpha12;
        tokens[12] = brandAlpha15;
        tokens[13] = brandAlpha20;
        tokens[14] = brandAlpha30;
        tokens[15] = brandAlpha40;
        tokens[16] = accentPrimary;
        tokens[17] = accentSecondary;
        tokens[18] = accentTertiary;
        tokens[19] = accentHighlight;
        tokens[20] = accentCoral;
        tokens[21] = statusError;
        tokens[22] = statusWarning;
        tokens[23] = statusSuccess;
        tokens[24] = statusInfo;
        tokens[25] = statusErrorFg;
        tokens[26] = statusWarningFg;
        tokens[27] = statusSuccessFg;
        tokens[28] = statusInfoFg;
        tokens[29] = statusWarningText;
        tokens[30] = statusWarningBg;
        tokens[31] = statusErrorBg;
        tokens[32] = statusSuccessBg;
        tokens[33] = statusInfoBg;
        tokens[34] = statusErrorBorder;
        tokens[35] = statusWarningBorder;
        tokens[36] = statusSuccessBorder;
        tokens[37] = statusInfoBorder;
        tokens[38] = surfaceApp;
        tokens[39] = surfaceSidebar;
        tokens[40] = surfaceHeader;
        tokens[41] = surfacePopup;
        tokens[42] = surfaceInput;
        tokens[43] = surfaceWorkspace;
        tokens[44] = surfacePrimary;
        tokens[45] = surfaceSecondary;
        tokens[46] = surfaceTertiary;
        tokens[47] = surfaceMuted;
        tokens[48] = surfaceSubtle;
        tokens[49] = stateDisabledBackground;
        tokens[50] = surfaceStrong;
        tokens[51] = surfaceSunken;
        tokens[52] = surfaceTint;
        tokens[53] = surfaceEmphasis;
        tokens[54] = cardBackground;
        tokens[55] = cardForeground;
        tokens[56] = textPrimary;
        tokens[57] = textSecondary;
        tokens[58] = textDisabled;
        tokens[59] = textInverse;
        tokens[60] = textAccent;
        tokens[61] = textLink;
        tokens[62] = textMuted;
        tokens[63] = borderDefault;
        tokens[64] = borderPrimary;
        tokens[65] = borderSecondary;
        tokens[66] = borderFocus;
        tokens[67] = borderInput;
        tokens[68] = borderSubtle;
        tokens[69] = borderCrisp;
        tokens[70] = borderStrong;
        tokens[71] = overlayBackground;
        tokens[72] = activeInk;
        tokens[73] = activeInkForeground;
        tokens[74] = inkSolid;
        tokens[75] = inkForeground;
        tokens[76] = glassSurface;
        tokens[77] = glassSurfaceSoft;
        tokens[78] = glassSurfaceStrong;
        tokens[79] = glassBorder;
        tokens[80] = glassBorderStrong;
        tokens[81] = glassStroke;
        tokens[82] = glassHighlight;
        tokens[83] = glassSheen;
        tokens[84] = glassBlur;
        tokens[85] = shadowElev0;
        tokens[86] = shadowElev1;
        tokens[87] = shadowElev2;
        tokens[88] = shadowElev3;
        tokens[89] = shadowLiquid;
        tokens[90] = shadowGlassSoft;
        tokens[91] = shadowXs;
        tokens[92] = shadowSm;
        tokens[93] = shadowMd;
        tokens[94] = shadowLg;
        tokens[95] = shadowXl;
        tokens[96] = shadowInset;
        tokens[97] = shadowFocus;
        tokens[98] = shadowCard;
        tokens[99] = shadowCardHover;
        tokens[100] = shadowSoft;
        tokens[101] = shadowDeep;
        tokens[102] = gradientWorkflowSoft;
        tokens[103] = chartSeries1;
        tokens[104] = chartSeries2;
        tokens[105] = chartSeries3;
        tokens[106] = chartSeries4;
        tokens[107] = chartSeries5;
        tokens[108] = chartSeries6;
        tokens[109] = chartSeries1Strong;
        tokens[110] = chartSeries2Strong;
        tokens[111] = chartSeries3Strong;
        tokens[112] = chartSeries4Strong;
        tokens[113] = chartSeries5Strong;
        tokens[114] = chartSeries6Strong;
        tokens[115] = chartGrid;
        tokens[116] = chartAxisLabel;
        tokens[117] = gradientBrand;
        tokens[118] = gradientSurface;
        tokens[119] = gradientCard;
        tokens[120] = stateHover;
        tokens[121] = stateActive;
        tokens[122] = stateSelected;
        tokens[123] = stateSelectedFocus;
        tokens[124] = stateBlue;
        tokens[125] = stateRed;
        tokens[126] = stateYellow;
        tokens[127] = stateNeutral;
        tokens[128] = fontFamilySans;
        tokens[129] = fontFamilySerif;
        tokens[130] = fontFamilyMono;
        tokens[131] = displayStep;
        tokens[132] = scaleText;
        tokens[133] = scaleSpace;
        tokens[134] = fontSize2xs;
        tokens[135] = fontSizeXs;
        tokens[136] = fontSizeSm;
        tokens[137] = fontSizeBase;
        tokens[138] = fontSizeMd;
        tokens[139] = fontSizeLg;
        tokens[140] = fontSizeXl;
        tokens[141] = fontSize2xl;
        tokens[142] = fontSize3xl;
        tokens[143] = fontSize4xl;
        tokens[144] = fontWeightRegular;
        tokens[145] = fontWeightMedium;
        tokens[146] = fontWeightSemibold;
        tokens[147] = fontWeightBold;
        tokens[148] = lineHeightTight;
        tokens[149] = lineHeightNormal;
        tokens[150] = lineHeightRelaxed;
        tokens[151] = spacing1;
        tokens[152] = spacing2;
        tokens[153] = spacing3;
        tokens[154] = spacing4;
        tokens[155] = spacing5;
        tokens[156] = spacing6;
        tokens[157] = spacing8;
        tokens[158] = spacing10;
        tokens[159] = spacing12;
        tokens[160] = radius2xs;
        tokens[161] = radiusXs;
        tokens[162] = radiusSm;
        tokens[163] = radiusMd;
        tokens[164] = radiusLg;
        tokens[165] = radiusXl;
        tokens[166] = radius2xl;
        tokens[167] = radiusPill;
        tokens[168] = radiusLiquidCard;
        tokens[169] = radiusLiquidPanel;
        tokens[170] = radiusOrb;
        tokens[171] = radiusModal;
        tokens[172] = densityScale;
        tokens[173] = durationFast;
        tokens[174] = durationNormal;
        tokens[175] = durationSlow;
        tokens[176] = easeOut;
        tokens[177] = easeInOut;
        tokens[178] = easeSpring;
        tokens[179] = letterSpacingTight;
        tokens[180] = letterSpacingNormal;
        tokens[181] = letterSpacingWide;
        tokens[182] = letterSpacingCaption;
        // mapOf builds the map from the array in index order. If two pairs shared a key, the later
        // index would win and the map would hold fewer than 183 entries, with no error. The keys
        // here are all distinct, so lightTheme ends up with 183 entries.
        lightTheme = MapsKt.mapOf(tokens);
    }

    /**
     * Token table for the dark scheme. Java runs static initializers in source order, so this
     * field's block runs after the light block. Both run within one class initialization, so
     * touching either field sets up both tables.
     */
    public static final Map<String, String> darkTheme;

    static {
        // This tokens array is a separate local from the light block's, since each static block
        // has its own scope. It is also 183 long, and slot i holds the same key as slot i in the
        // light block, which keeps the two tables aligned.
        Pair[] tokens = new Pair[183];
        Pair brandPrimary = TuplesKt.to("brand.primary", "#F4F6FA");
        Pair brandHover = TuplesKt.to("brand.hover", "#FFFFFF");
        Pair brandActive = TuplesKt.to("brand.active", "#DDE6F1");
        Pair brandSecondary = TuplesKt.to("brand.secondary", "#7FA8EE");
        Pair brandTertiary = TuplesKt.to("brand.tertiary", "#EE9A99");
        Pair brandLight = TuplesKt.to("brand.light", "#F4B96B");
        // Where the light table uses opaque hex tints, this table often uses rgba over 107, 155,
        // 232, so the tint blends with the dark surface beneath. brand.tint is 0.16 alpha here,
        // against #EAF0FA in the light table.
        Pair brandTint = TuplesKt.to("brand.tint", "rgba(107, 155, 232, 0.16)");
        Pair brandTintHover = TuplesKt.to("brand.tintHover", "rgba(107, 155, 232, 0.22)");
        // The dark brand.alpha family uses the triple 127, 168, 238, which is #7FA8EE (0x7F = 127,
        // 0xA8 = 168, 0xEE = 238). That is the literal of brand.secondary in this table. The
        // alphas again equal the key numbers in hundredths.
        Pair brandAlpha5 = TuplesKt.to("brand.alpha.5", "rgba(127, 168, 238, 0.05)");
        Pair brandAlpha8 = TuplesKt.to("brand.alpha.8", "rgba(127, 168, 238, 0.08)");
        Pair brandAlpha10 = TuplesKt.to("brand.alpha.10", "rgba(127, 168, 238, 0.10)");
        Pair brandAlpha12 = TuplesKt.to("brand.alpha.12", "rgba(127, 168, 238, 0.12)");
        Pair brandAlpha15 = TuplesKt.to("brand.alpha.15", "rgba(127, 168, 238, 0.15)");
        Pair brandAlpha20 = TuplesKt.to("brand.alpha.20", "rgba(127, 168, 238, 0.20)");
        Pair brandAlpha30 = TuplesKt.to("brand.alpha.30", "rgba(127, 168, 238, 0.30)");
        Pair brandAlpha40 = TuplesKt.to("brand.alpha.40", "rgba(127, 168, 238, 0.40)");
        Pair accentPrimary = TuplesKt.to("accent.primary", "#7FA8EE");
        Pair accentSecondary = TuplesKt.to("accent.secondary", "#EE9A99");
        Pair accentTertiary = TuplesKt.to("accent.tertiary", "#F4B96B");
        Pair accentHighlight = TuplesKt.to("accent.highlight", "rgba(127, 168, 238, 0.24)");
        Pair accentCoral = TuplesKt.to("accent.coral", "#EE9A99");
        // Here status.error repeats brand.tertiary (#EE9A99) and status.warning repeats
        // brand.light (#F4B96B), unlike the light table where the status colours are their own
        // values.
        Pair statusError = TuplesKt.to("status.error", "#EE9A99");
        Pair statusWarning = TuplesKt.to("status.warning", "#F4B96B");
        Pair statusSuccess = TuplesKt.to("status.success", "#74CBA0");
        Pair statusInfo = TuplesKt.to("status.info", "#A9C4F4");
        Pair statusErrorFg = TuplesKt.to("status.errorFg", "var(--color-error)");
        Pair statusWarningFg = TuplesKt.to("status.warningFg", "var(--color-warning)");
        Pair statusSuccessFg = TuplesKt.to("status.successFg", "var(--color-success)");
        Pair statusInfoFg = TuplesKt.to("status.infoFg", "var(--color-info)");
        Pair statusWarningText = TuplesKt.to("status.warningText", "#F4B96B");
        Pair statusWarningBg = TuplesKt.to("status.warningBg", "rgba(244, 185, 107, 0.15)");
        Pair statusErrorBg = TuplesKt.to("status.errorBg", "rgba(238, 154, 153, 0.15)");
        Pair statusSuccessBg = TuplesKt.to("status.successBg", "rgba(116, 203, 160, 0.15)");
        Pair statusInfoBg = TuplesKt.to("status.infoBg", "rgba(107, 155, 232, 0.16)");
        // color-mix in srgb with transparent at 30% keeps the referenced colour and scales its
        // opacity to 0.3. If --color-error holds #EE9A99, the border comes out as rgba(238, 154,
        // 153, 0.3).
        Pair statusErrorBorder = TuplesKt.to("status.errorBorder", "color-mix(in srgb, var(--color-error) 30%, transparent)");
        Pair statusWarningBorder = TuplesKt.to("status.warningBorder", "color-mix(in srgb, var(--color-warning) 30%, transparent)");
        Pair statusSuccessBorder = TuplesKt.to("status.successBorder", "color-mix(in srgb, var(--color-success) 30%, transparent)");
        Pair statusInfoBorder = TuplesKt.to("status.infoBorder", "color-mix(in srgb, var(--color-info) 30%, transparent)");
        // Dark surfaces reuse four literals much as the light ones do: #111318, #1A1C22, #1E2027
        // and #22242C, plus #16181E for muted and #0D0F13 for sunken. The popup, input, tertiary,
        // strong, emphasis and card.background entries all repeat #22242C.
        Pair surfaceApp = TuplesKt.to("surface.app", "#111318");
        Pair surfaceSidebar = TuplesKt.to("surface.sidebar", "#1A1C22");
        Pair surfaceHeader = TuplesKt.to("surface.header", "#111318");
        Pair surfacePopup = TuplesKt.to("surface.popup", "#22242C");
        Pair surfaceInput = TuplesKt.to("surface.input", "#22242C");
        Pair surfaceWorkspace = TuplesKt.to("surface.workspace", "#1E2027");
        Pair surfacePrimary = TuplesKt.to("surface.primary", "#1E2027");
        Pair surfaceSecondary = TuplesKt.to("surface.secondary", "#1A1C22");
        Pair surfaceTertiary = TuplesKt.to("surface.tertiary", "#22242C");
        Pair surfaceMuted = TuplesKt.to("surface.muted", "#16181E");
        Pair surfaceSubtle = TuplesKt.to("surface.subtle", "#1A1C22");
        Pair stateDisabledBackground = TuplesKt.to("state.disabledBackground", "#1E2027");
        Pair surfaceStrong = TuplesKt.to("surface.strong", "#22242C");
        Pair surfaceSunken = TuplesKt.to("surface.sunken", "#0D0F13");
        Pair surfaceTint = TuplesKt.to("surface.tint", "rgba(107, 155, 232, 0.16)");
        Pair surfaceEmphasis = TuplesKt.to("surface.emphasis", "#22242C");
        Pair cardBackground = TuplesKt.to("card.background", "#22242C");
        Pair cardForeground = TuplesKt.to("card.foreground", "#E8EAF0");
        Pair textPrimary = TuplesKt.to("text.primary", "#E8EAF0");
        Pair textSecondary = TuplesKt.to("text.secondary", "#C7CEDB");
        Pair textDisabled = TuplesKt.to("text.disabled", "#708BB8");
        Pair textInverse = TuplesKt.to("text.inverse", "#0B0E13");
        Pair textAccent = TuplesKt.to("text.accent", "#7FA8EE");
        Pair textLink = TuplesKt.to("text.link", "#8FB3F2");
        Pair textMuted = TuplesKt.to("text.muted", "#AAB1BB");
        // Dark borders use light triples at alphas from 0.10 to 0.22. border.input stands out at
        // 0.42 on a different triple, and border.focus is opaque and repeats brand.secondary
        // (#7FA8EE).
        Pair borderDefault = TuplesKt.to("border.default", "rgba(164, 186, 224, 0.13)");
        Pair borderPrimary = TuplesKt.to("border.primary", "rgba(164, 186, 224, 0.16)");
        Pair borderSecondary = TuplesKt.to("border.secondary", "rgba(158, 180, 220, 0.10)");
        Pair borderFocus = TuplesKt.to("border.focus", "#7FA8EE");
        Pair borderInput = TuplesKt.to("border.input", "rgba(129, 160, 207, 0.42)");
        Pair borderSubtle = TuplesKt.to("border.subtle", "rgba(158, 180, 220, 0.12)");
        Pair borderCrisp = TuplesKt.to("border.crisp", "rgba(164, 186, 224, 0.13)");
        Pair borderStrong = TuplesKt.to("border.strong", "rgba(164, 186, 224, 0.22)");
        // The dark overlay uses 0.76 alpha against 0.32 in the light table, so the same key dims
        // content behind it far more in this scheme.
        Pair overlayBackground = TuplesKt.to("overlay.background", "rgba(5, 7, 11, 0.76)");
        Pair activeInk = TuplesKt.to("active.ink", "#7FA8EE");
        Pair activeInkForeground = TuplesKt.to("active.inkForeground", "#14151A");
        Pair inkSolid = TuplesKt.to("ink.solid", "#F5F6F8");
        Pair inkForeground = TuplesKt.to("ink.foreground", "#14151A");
        Pair glassSurface = TuplesKt.to("glass.surface", "#1A1C22");
        Pair glassSurfaceSoft = TuplesKt.to("glass.surfaceSoft", "#16181E");
        Pair glassSurfaceStrong = TuplesKt.to("glass.surfaceStrong", "#22242C");
        Pair glassBorder = TuplesKt.to("glass.border", "rgba(164, 186, 224, 0.16)");
        Pair glassBorderStrong = TuplesKt.to("glass.borderStrong", "rgba(129, 160, 207, 0.52)");
        Pair glassStroke = TuplesKt.to("glass.stroke", "rgba(158, 180, 220, 0.12)");
        Pair glassHighlight = TuplesKt.to("glass.highlight", "inset 0 1px 0 rgba(255, 255, 255, 0)");
        Pair glassSheen = TuplesKt.to("glass.sheen", "linear-gradient(180deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0))");
        Pair glassBlur = TuplesKt.to("glass.blur", "0px");
        Pair shadowElev0 = TuplesKt.to("shadow.elev0", "none");
        // Dark shadows use pure black at much higher alphas than the light ones; shadow.elev1 here
        // is 0.24 and 0.22, against 0.03 and 0.04 in the light table.
        Pair shadowElev1 = TuplesKt.to("shadow.elev1", "0 1px 2px rgba(0, 0, 0, 0.24), 0 4px 12px rgba(0, 0, 0, 0.22)");
        Pair shadowElev2 = TuplesKt.to("shadow.elev2", "0 2px 8px rgba(0, 0, 0, 0.26), 0 12px 32px rgba(0, 0, 0, 0.28)");
        Pair shadowElev3 = TuplesKt.to("shadow.elev3", "0 2px 8px rgba(0, 0, 0, 0.28), 0 16px 40px rgba(0, 0, 0, 0.34)");
        Pair shadowLiquid = TuplesKt.to("shadow.liquid", "var(--elev-3)");
        Pair shadowGlassSoft = TuplesKt.to("shadow.glassSoft", "var(--elev-1)");
        Pair shadowXs = TuplesKt.to("shadow.xs", "0 1px 2px rgba(0, 0, 0, 0.12)");
        Pair shadowSm = TuplesKt.to("shadow.sm", "0 1px 3px rgba(0, 0, 0, 0.16), 0 1px 2px rgba(0, 0, 0, 0.12)");
        Pair shadowMd = TuplesKt.to("shadow.md", "0 4px 12px rgba(0, 0, 0, 0.20), 0 1px 3px rgba(0, 0, 0, 0.12)");
        Pair shadowLg = TuplesKt.to("shadow.lg", "0 8px 24px rgba(0, 0, 0, 0.25), 0 0 0 1px var(--border-crisp)");
        Pair shadowXl = TuplesKt.to("shadow.xl", "0 12px 32px rgba(0, 0, 0, 0.30), 0 0 0 1px var(--border-crisp)");
        // Unlike the light table's "none", this shadow.inset is a real inset layer: a white line
        // at 0.06 alpha, 1px down with a 2px blur.
        Pair shadowInset = TuplesKt.to("shadow.inset", "inset 0 1px 2px rgba(255, 255, 255, 0.06)");
        Pair shadowFocus = TuplesKt.to("shadow.focus", "0 0 0 3px var(--brand-alpha-20)");
        Pair shadowCard = TuplesKt.to("shadow.card", "var(--shadow-lg)");
        Pair shadowCardHover = TuplesKt.to("shadow.cardHover", "var(--shadow-xl)");
        // shadow.soft and shadow.deep are literal layer lists here but var() aliases in the light
        // table. So the same key can hold a direct value in one scheme and a reference in the
        // other.
        Pair shadowSoft = TuplesKt.to("shadow.soft", "0 2px 8px rgba(0, 0, 0, 0.20)");
        Pair shadowDeep = TuplesKt.to("shadow.deep", "0 24px 48px rgba(0, 0, 0, 0.30), 0 4px 16px rgba(0, 0, 0, 0.20)");
        Pair gradientWorkflowSoft = TuplesKt.to("gradient.workflowSoft", "linear-gradient(90deg, #7FA8EE 0%, #A8C4F4 28%, #EE9A99 52%, #F4B96B 76%, #E8EAF0 100%)");
        Pair chartSeries1 = TuplesKt.to("chart.series1", "#6B9BE8");
        Pair chartSeries2 = TuplesKt.to("chart.series2", "#5FBE8E");
        Pair chartSeries3 = TuplesKt.to("chart.series3", "#EC9F3D");
        Pair chartSeries4 = TuplesKt.to("chart.series4", "#E8807F");
        Pair chartSeries5 = TuplesKt.to("chart.series5", "#9B8FD4");
        Pair chartSeries6 = TuplesKt.to("chart.series6", "#7FA6C8");
        // The *Strong chart colours repeat other literals of this table: series1Strong is
        // brand.secondary, series2Strong is status.success, series3Strong is brand.light and
        // series4Strong is brand.tertiary.
        Pair chartSeries1Strong = TuplesKt.to("chart.series1Strong", "#7FA8EE");
        Pair chartSeries2Strong = TuplesKt.to("chart.series2Strong", "#74CBA0");
        Pair chartSeries3Strong = TuplesKt.to("chart.series3Strong", "#F4B96B");
        Pair chartSeries4Strong = TuplesKt.to("chart.series4Strong", "#EE9A99");
        Pair chartSeries5Strong = TuplesKt.to("chart.series5Strong", "#B0A6E0");
        Pair chartSeries6Strong = TuplesKt.to("chart.series6Strong", "#9FBBD3");
        // chart.grid takes var(--text-muted) at 18% opacity through color-mix, so it follows that
        // property rather than a fixed triple.
        Pair chartGrid = TuplesKt.to("chart.grid", "color-mix(in srgb, var(--text-muted) 18%, transparent)");
        Pair chartAxisLabel = TuplesKt.to("chart.axisLabel", "var(--text-muted)");
        // This gradient refers to two custom properties through var() instead of fixed hexes, so
        // the consumer sets its stops. The light table gives literal stops.
        Pair gradientBrand = TuplesKt.to("gradient.brand", "linear-gradient(135deg, var(--brand-primary), var(--brand-hover))");
        Pair gradientSurface = TuplesKt.to("gradient.surface", "linear-gradient(145deg, #22242C, #16181E)");
        Pair gradientCard = TuplesKt.to("gradient.card", "linear-gradient(145deg, #22242C, #1A1C22)");
        // Dark hover and active states lighten with white at 0.075 and 0.10 alpha, the reverse of
        // the light table's dark overlays.
        Pair stateHover = TuplesKt.to("state.hover", "rgba(255, 255, 255, 0.075)");
        Pair stateActive = TuplesKt.to("state.active", "rgba(255, 255, 255, 0.10)");
        Pair stateSelected = TuplesKt.to("state.selected", "rgba(107, 155, 232, 0.16)");
        Pair stateSelectedFocus = TuplesKt.to("state.selectedFocus", "rgba(107, 155, 232, 0.26)");
        Pair stateBlue = TuplesKt.to("state.blue", "#7FA8EE");
        Pair stateRed = TuplesKt.to("state.red", "#EE9A99");
        Pair stateYellow = TuplesKt.to("state.yellow", "#F4B96B");
        Pair stateNeutral = TuplesKt.to("state.neutral", "#DBDBDB");
        // From here to the last pair, every value matches the light table string for string, from
        // font stacks through letter spacing. The two copies are independent, so any change to one
        // must be repeated in the other or the schemes drift apart.
        Pair fontFamilySans = TuplesKt.to("font.family.sans", "'Plus Jakarta Sans', 'PingFang SC', 'Noto Sans SC', 'Microsoft YaHei', -apple-system, BlinkMacSystemFont, \"Segoe UI\", \"Roboto\", \"Helvetica Neue\", Arial, sans-serif");
        Pair fontFamilySerif = TuplesKt.to("font.family.serif", "var(--font-family-sans)");
        Pair fontFamilyMono = TuplesKt.to("font.family.mono", "'JetBrains Mono', 'SF Mono', \"Menlo\", \"Monaco\", \"Consolas\", monospace");
        Pair displayStep = TuplesKt.to("display.step", "0");
        Pair scaleText = TuplesKt.to("scale.text", "calc(1 + var(--display-step) * 0.075)");
        Pair scaleSpace = TuplesKt.to("scale.space", "calc(1 + var(--display-step) * 0.05)");
        Pair fontSize2xs = TuplesKt.to("font.size.2xs", "calc(10px * var(--text-scale))");
        Pair fontSizeXs = TuplesKt.to("font.size.xs", "calc(11px * var(--text-scale))");
        Pair fontSizeSm = TuplesKt.to("font.size.sm", "calc(12px * var(--text-scale))");
        Pair fontSizeBase = TuplesKt.to("font.size.base", "calc(13px * var(--text-scale))");
        Pair fontSizeMd = TuplesKt.to("font.size.md", "calc(14px * var(--text-scale))");
        Pair fontSizeLg = TuplesKt.to("font.size.lg", "calc(16px * var(--text-scale))");
        Pair fontSizeXl = TuplesKt.to("font.size.xl", "calc(18px * var(--text-scale))");
        Pair fontSize2xl = TuplesKt.to("font.size.2xl", "calc(22px * var(--text-scale))");
        Pair fontSize3xl = TuplesKt.to("font.size.3xl", "calc(32px * var(--text-scale))");
        Pair fontSize4xl = TuplesKt.to("font.size.4xl", "calc(42px * var(--text-scale))");
        Pair fontWeightRegular = TuplesKt.to("font.weight.regular", "400");
        Pair fontWeightMedium = TuplesKt.to("font.weight.medium", "500");
        Pair fontWeightSemibold = TuplesKt.to("font.weight.semibold", "600");
        Pair fontWeightBold = TuplesKt.to("font.weight.bold", "700");
        Pair lineHeightTight = TuplesKt.to("lineHeight.tight", "1.2");
        Pair lineHeightNormal = TuplesKt.to("lineHeight.normal", "1.5");
        Pair lineHeightRelaxed = TuplesKt.to("lineHeight.relaxed", "1.75");
        Pair spacing1 = TuplesKt.to("spacing.1", "calc(4px * var(--space-scale))");
        Pair spacing2 = TuplesKt.to("spacing.2", "calc(8px * var(--space-scale))");
        Pair spacing3 = TuplesKt.to("spacing.3", "calc(12px * var(--space-scale))");
        Pair spacing4 = TuplesKt.to("spacing.4", "calc(16px * var(--space-scale))");
        Pair spacing5 = TuplesKt.to("spacing.5", "calc(20px * var(--space-scale))");
        Pair spacing6 = TuplesKt.to("spacing.6", "calc(24px * var(--space-scale))");
        Pair spacing8 = TuplesKt.to("spacing.8", "calc(32px * var(--space-scale))");
        Pair spacing10 = TuplesKt.to("spacing.10", "calc(40px * var(--space-scale))");
        Pair spacing12 = TuplesKt.to("spacing.12", "calc(48px * var(--space-scale))");
        Pair radius2xs = TuplesKt.to("radius.2xs", "4px");
        Pair radiusXs = TuplesKt.to("radius.xs", "8px");
        Pair radiusSm = TuplesKt.to("radius.sm", "10px");
        Pair radiusMd = TuplesKt.to("radius.md", "14px");
        Pair radiusLg = TuplesKt.to("radius.lg", "18px");
        Pair radiusXl = TuplesKt.to("radius.xl", "24px");
        Pair radius2xl = TuplesKt.to("radius.2xl", "32px");
        Pair radiusPill = TuplesKt.to("radius.pill", "999px");
        Pair radiusLiquidCard = TuplesKt.to("radius.liquidCard", "38px");
        Pair radiusLiquidPanel = TuplesKt.to("radius.liquidPanel", "32px");
        Pair radiusOrb = TuplesKt.to("radius.orb", "999px");
        Pair radiusModal = TuplesKt.to("radius.modal", "14px");
        Pair densityScale = TuplesKt.to("density.scale", "1");
        Pair durationFast = TuplesKt.to("duration.fast", "150ms");
        Pair durationNormal = TuplesKt.to("duration.normal", "250ms");
        Pair durationSlow = TuplesKt.to("duration.slow", "350ms");
        Pair easeOut = TuplesKt.to("ease.out", "cubic-bezier(0.33, 1, 0.68, 1)");
        Pair easeInOut = TuplesKt.to("ease.inOut", "cubic-bezier(0.4, 0, 0.2, 1)");
        Pair easeSpring = TuplesKt.to("ease.spring", "cubic-bezier(0.16, 1, 0.3, 1)");
        Pair letterSpacingTight = TuplesKt.to("letterSpacing.tight", "0");
        Pair letterSpacingNormal = TuplesKt.to("letterSpacing.normal", "0");
        Pair letterSpacingWide = TuplesKt.to("letterSpacing.wide", "0.05em");
        Pair letterSpacingCaption = TuplesKt.to("letterSpacing.caption", "0.2em");
        // Same slot-to-key order as the light block, which gives both maps the same iteration
        // sequence of keys.
        tokens[0] = brandPrimary;
        tokens[1] = brandHover;
        tokens[2] = brandActive;
        tokens[3] = brandSecondary;
        tokens[4] = brandTertiary;
        tokens[5] = brandLight;
        tokens[6] = brandTint;
        tokens[7] = brandTintHover;
        tokens[8] = brandAlpha5;
        tokens[9] = brandAlpha8;
        tokens[10] = brandAlpha10;
        tokens[11] = brandAlpha12;
        tokens[12] = brandAlpha15;
        tokens[13] = brandAlpha20;
        tokens[14] = brandAlpha30;
        tokens[15] = brandAlpha40;
        tokens[16] = accentPrimary;
        tokens[17] = accentSecondary;
        tokens[18] = accentTertiary;
        tokens[19] = accentHighlight;
        tokens[20] = accentCoral;
        tokens[21] = statusError;
        tokens[22] = statusWarning;
        tokens[23] = statusSuccess;
        tokens[24] = statusInfo;
        tokens[25] = statusErrorFg;
        tokens[26] = statusWarningFg;
        tokens[27] = statusSuccessFg;
        tokens[28] = statusInfoFg;
        tokens[29] = statusWarningText;
        tokens[30] = statusWarningBg;
        tokens[31] = statusErrorBg;
        tokens[32] = statusSuccessBg;
        tokens[33] = statusInfoBg;
        tokens[34] = statusErrorBorder;
        tokens[35] = statusWarningBorder;
        tokens[36] = statusSuccessBorder;
        tokens[37] = statusInfoBorder;
        tokens[38] = surfaceApp;
        tokens[39] = surfaceSidebar;
        tokens[40] = surfaceHeader;
        tokens[41] = surfacePopup;
        tokens[42] = surfaceInput;
        tokens[43] = surfaceWorkspace;
        tokens[44] = surfacePrimary;
        tokens[45] = surfaceSecondary;
        tokens[46] = surfaceTertiary;
        tokens[47] = surfaceMuted;
        tokens[48] = surfaceSubtle;
        tokens[49] = stateDisabledBackground;
        tokens[50] = surfaceStrong;
        tokens[51] = surfaceSunken;
        tokens[52] = surfaceTint;
        tokens[53] = surfaceEmphasis;
        tokens[54] = cardBackground;
        tokens[55] = cardForeground;
        tokens[56] = textPrimary;
        tokens[57] = textSecondary;
        tokens[58] = textDisabled;
        tokens[59] = textInverse;
        tokens[60] = textAccent;
        tokens[61] = textLink;
        tokens[62] = textMuted;
        tokens[63] = borderDefault;
        tokens[64] = borderPrimary;
        tokens[65] = borderSecondary;
        tokens[66] = borderFocus;
        tokens[67] = borderInput;
        tokens[68] = borderSubtle;
        tokens[69] = borderCrisp;
        tokens[70] = borderStrong;
        tokens[71] = overlayBackground;
        tokens[72] = activeInk;
        tokens[73] = activeInkForeground;
        tokens[74] = inkSolid;
        tokens[75] = inkForeground;
        tokens[76] = glassSurface;
        tokens[77] = glassSurfaceSoft;
        tokens[78] = glassSurfaceStrong;
        tokens[79] = glassBorder;
        tokens[80] = glassBorderStrong;
        tokens[81] = glassStroke;
        tokens[82] = glassHighlight;
        tokens[83] = glassSheen;
        tokens[84] = glassBlur;
        tokens[85] = shadowElev0;
        tokens[86] = shadowElev1;
        tokens[87] = shadowElev2;
        tokens[88] = shadowElev3;
        tokens[89] = shadowLiquid;
        tokens[90] = shadowGlassSoft;
        tokens[91] = shadowXs;
        tokens[92] = shadowSm;
        tokens[93] = shadowMd;
        tokens[94] = shadowLg;
        tokens[95] = shadowXl;
        tokens[96] = shadowInset;
        tokens[97] = shadowFocus;
        tokens[98] = shadowCard;
        tokens[99] = shadowCardHover;
        tokens[100] = shadowSoft;
        tokens[101] = shadowDeep;
        tokens[102] = gradientWorkflowSoft;
        tokens[103] = chartSeries1;
        tokens[104] = chartSeries2;
        tokens[105] = chartSeries3;
        tokens[106] = chartSeries4;
        tokens[107] = chartSeries5;
        tokens[108] = chartSeries6;
        tokens[109] = chartSeries1Strong;
        tokens[110] = chartSeries2Strong;
        tokens[111] = chartSeries3Strong;
        tokens[112] = chartSeries4Strong;
        tokens[113] = chartSeries5Strong;
        tokens[114] = chartSeries6Strong;
        tokens[115] = chartGrid;
        tokens[116] = chartAxisLabel;
        tokens[117] = gradientBrand;
        tokens[118] = gradientSurface;
        tokens[119] = gradientCard;
        tokens[120] = stateHover;
        tokens[121] = stateActive;
        tokens[122] = stateSelected;
        tokens[123] = stateSelectedFocus;
        tokens[124] = stateBlue;
        tokens[125] = stateRed;
        tokens[126] = stateYellow;
        tokens[127] = stateNeutral;
        tokens[128] = fontFamilySans;
        tokens[129] = fontFamilySerif;
        tokens[130] = fontFamilyMono;
        tokens[131] = displayStep;
        tokens[132] = scaleText;
        tokens[133] = scaleSpace;
        tokens[134] = fontSize2xs;
        tokens[135] = fontSizeXs;
        tokens[136] = fontSizeSm;
        tokens[137] = fontSizeBase;
        tokens[138] = fontSizeMd;
        tokens[139] = fontSizeLg;
        tokens[140] = fontSizeXl;
        tokens[141] = fontSize2xl;
        tokens[142] = fontSize3xl;
        tokens[143] = fontSize4xl;
        tokens[144] = fontWeightRegular;
        tokens[145] = fontWeightMedium;
        tokens[146] = fontWeightSemibold;
        tokens[147] = fontWeightBold;
        tokens[148] = lineHeightTight;
        tokens[149] = lineHeightNormal;
        tokens[150] = lineHeightRelaxed;
        tokens[151] = spacing1;
        tokens[152] = spacing2;
        tokens[153] = spacing3;
        tokens[154] = spacing4;
        tokens[155] = spacing5;
        tokens[156] = spacing6;
        tokens[157] = spacing8;
        tokens[158] = spacing10;
        tokens[159] = spacing12;
        tokens[160] = radius2xs;
        tokens[161] = radiusXs;
        tokens[162] = radiusSm;
        tokens[163] = radiusMd;
        tokens[164] = radiusLg;
        tokens[165] = radiusXl;
        tokens[166] = radius2xl;
        tokens[167] = radiusPill;
        tokens[168] = radiusLiquidCard;
        tokens[169] = radiusLiquidPanel;
        tokens[170] = radiusOrb;
        tokens[171] = radiusModal;
        tokens[172] = densityScale;
        tokens[173] = durationFast;
        tokens[174] = durationNormal;
        tokens[175] = durationSlow;
        tokens[176] = easeOut;
        tokens[177] = easeInOut;
        tokens[178] = easeSpring;
        tokens[179] = letterSpacingTight;
        tokens[180] = letterSpacingNormal;
        tokens[181] = letterSpacingWide;
        tokens[182] = letterSpacingCaption;
        // Built the same way as lightTheme. With 183 distinct keys, darkTheme also holds 183
        // entries, and the key sets of the two maps are equal.
        darkTheme = MapsKt.mapOf(tokens);
    }
}
