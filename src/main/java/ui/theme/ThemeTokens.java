package ui.theme;

import r4.a_2;
import r4.i_2;

import s4.A_2;

/**
 * Holds the two token sets as static finals and nothing else. Being abstract with no instance
 * members, it is never instantiated. Both sets are built once, during class initialization. If any
 * a_2.f or A_2.h call throws there, the JVM reports ExceptionInInitializerError, and every later
 * use of this class fails with NoClassDefFoundError.
 */
public abstract class ThemeTokens {

    /**
     * Assigned exactly once, by the static block below. Java runs static blocks in source order,
     * so this one is set before darkTheme.
     */
    public static final Object lightTheme;

    static {
        // The length must equal the number of assignments below, which fill indices 0 through 182.
        // If a token is added without growing the array, the store throws
        // ArrayIndexOutOfBoundsException during class initialization. If the array is grown
        // without an assignment, that slot stays null.
        i_2[] tokens = new i_2[183];
        // Each call pairs a dotted key with a CSS value string. Values that contain var(--name)
        // refer to hyphenated custom property names. Those references are resolved by the
        // stylesheet at render time, not here, so a misspelled name fails silently rather than at
        // startup.
        i_2 brandPrimary = a_2.f("brand.primary", "#252833");
        i_2 brandHover = a_2.f("brand.hover", "#161820");
        i_2 brandActive = a_2.f("brand.active", "#0D0E12");
        i_2 brandSecondary = a_2.f("brand.secondary", "#6B9BE8");
        i_2 brandTertiary = a_2.f("brand.tertiary", "#E8807F");
        i_2 brandLight = a_2.f("brand.light", "#F0A94E");
        i_2 brandTint = a_2.f("brand.tint", "#EAF0FA");
        i_2 brandTintHover = a_2.f("brand.tintHover", "#DFE9F8");
        // The rgb part 27, 29, 36 is #1B1D24, the same colour as text.primary and card.foreground.
        // The key suffix is the alpha times 100; for example brand.alpha.20 carries 0.20. These
        // are separate literals, so changing text.primary does not move them.
        i_2 brandAlpha5 = a_2.f("brand.alpha.5", "rgba(27, 29, 36, 0.05)");
        i_2 brandAlpha8 = a_2.f("brand.alpha.8", "rgba(27, 29, 36, 0.08)");
        i_2 brandAlpha10 = a_2.f("brand.alpha.10", "rgba(27, 29, 36, 0.10)");
        i_2 brandAlpha12 = a_2.f("brand.alpha.12", "rgba(27, 29, 36, 0.12)");
        i_2 brandAlpha15 = a_2.f("brand.alpha.15", "rgba(27, 29, 36, 0.15)");
        i_2 brandAlpha20 = a_2.f("brand.alpha.20", "rgba(27, 29, 36, 0.20)");
        i_2 brandAlpha30 = a_2.f("brand.alpha.30", "rgba(27, 29, 36, 0.30)");
        i_2 brandAlpha40 = a_2.f("brand.alpha.40", "rgba(27, 29, 36, 0.40)");
        // Same literal as brand.secondary, text.accent, state.blue and chart.series1 (#6B9BE8).
        // They are copies, not references, so all five have to be edited together to stay in step.
        i_2 accentPrimary = a_2.f("accent.primary", "#6B9BE8");
        i_2 accentSecondary = a_2.f("accent.secondary", "#E8807F");
        i_2 accentTertiary = a_2.f("accent.tertiary", "#F0A94E");
        // 107, 155, 232 is #6B9BE8, the accent colour, here at 0.18 alpha. The later
        // state.selected and surface.tint tokens use the same rgb at other alphas.
        i_2 accentHighlight = a_2.f("accent.highlight", "rgba(107, 155, 232, 0.18)");
        i_2 accentCoral = a_2.f("accent.coral", "#E8807F");
        i_2 statusError = a_2.f("status.error", "#A93938");
        i_2 statusWarning = a_2.f("status.warning", "#8F5E14");
        i_2 statusSuccess = a_2.f("status.success", "#27714C");
        i_2 statusInfo = a_2.f("status.info", "#2F5CB8");
        // The four *Fg tokens hold no colour of their own. They defer to --color-error,
        // --color-warning, --color-success and --color-info, which this file does not set under
        // those names.
        i_2 statusErrorFg = a_2.f("status.errorFg", "var(--color-error)");
        i_2 statusWarningFg = a_2.f("status.warningFg", "var(--color-warning)");
        i_2 statusSuccessFg = a_2.f("status.successFg", "var(--color-success)");
        i_2 statusInfoFg = a_2.f("status.infoFg", "var(--color-info)");
        // Same literal as status.warning in both themes. It is a copy, so the two can drift apart
        // if only one is edited.
        i_2 statusWarningText = a_2.f("status.warningText", "#8F5E14");
        i_2 statusWarningBg = a_2.f("status.warningBg", "#FBEEDC");
        i_2 statusErrorBg = a_2.f("status.errorBg", "#FBE7E7");
        i_2 statusSuccessBg = a_2.f("status.successBg", "#E4F4EC");
        i_2 statusInfoBg = a_2.f("status.infoBg", "#E6EEFB");
        i_2 statusErrorBorder = a_2.f("status.errorBorder", "#F2C6C5");
        i_2 statusWarningBorder = a_2.f("status.warningBorder", "#F2D9B0");
        i_2 statusSuccessBorder = a_2.f("status.successBorder", "#BDE4D0");
        i_2 statusInfoBorder = a_2.f("status.infoBorder", "#C5D6F6");
        i_2 surfaceApp = a_2.f("surface.app", "#F0F1F4");
        i_2 surfaceSidebar = a_2.f("surface.sidebar", "#FAFBFC");
        i_2 surfaceHeader = a_2.f("surface.header", "#F0F1F4");
        i_2 surfacePopup = a_2.f("surface.popup", "#FFFFFF");
        i_2 surfaceInput = a_2.f("surface.input", "#FFFFFF");
        i_2 surfaceWorkspace = a_2.f("surface.workspace", "#FFFFFF");
        i_2 surfacePrimary = a_2.f("surface.primary", "#F6F6FA");
        i_2 surfaceSecondary = a_2.f("surface.secondary", "#F6F6FA");
        i_2 surfaceTertiary = a_2.f("surface.tertiary", "#F0F1F5");
        i_2 surfaceMuted = a_2.f("surface.muted", "#F0F1F5");
        i_2 surfaceSubtle = a_2.f("surface.subtle", "#F6F6FA");
        i_2 stateDisabledBackground = a_2.f("state.disabledBackground", "#F0F1F5");
        i_2 surfaceStrong = a_2.f("surface.strong", "#FFFFFF");
        i_2 surfaceSunken = a_2.f("surface.sunken", "#E4E6EC");
        i_2 surfaceTint = a_2.f("surface.tint", "rgba(107, 155, 232, 0.12)");
        i_2 surfaceEmphasis = a_2.f("surface.emphasis", "#FFFFFF");
        i_2 cardBackground = a_2.f("card.background", "#FFFFFF");
        i_2 cardForeground = a_2.f("card.foreground", "#1B1D24");
        i_2 textPrimary = a_2.f("text.primary", "#1B1D24");
        i_2 textSecondary = a_2.f("text.secondary", "#6A6E78");
        i_2 textDisabled = a_2.f("text.disabled", "#9A9EA8");
        i_2 textInverse = a_2.f("text.inverse", "#FFFFFF");
        i_2 textAccent = a_2.f("text.accent", "#6B9BE8");
        i_2 textLink = a_2.f("text.link", "#3060C4");
        i_2 textMuted = a_2.f("text.muted", "#6A6E78");
        // Light borders all use the text.primary rgb (27, 29, 36) at alphas from 0.05 to 0.10.
        // They tint whatever surface lies beneath rather than painting a fixed grey.
        i_2 borderDefault = a_2.f("border.default", "rgba(27, 29, 36, 0.06)");
        i_2 borderPrimary = a_2.f("border.primary", "rgba(27, 29, 36, 0.08)");
        i_2 borderSecondary = a_2.f("border.secondary", "rgba(27, 29, 36, 0.05)");
        i_2 borderFocus = a_2.f("border.focus", "#3D6ED4");
        i_2 borderInput = a_2.f("border.input", "rgba(27, 29, 36, 0.10)");
        i_2 borderSubtle = a_2.f("border.subtle", "rgba(27, 29, 36, 0.05)");
        i_2 borderCrisp = a_2.f("border.crisp", "rgba(27, 29, 36, 0.07)");
        i_2 borderStrong = a_2.f("border.strong", "rgba(27, 29, 36, 0.08)");
        i_2 overlayBackground = a_2.f("overlay.background", "rgba(31, 34, 44, 0.32)");
        i_2 activeInk = a_2.f("active.ink", "#3060C4");
        i_2 activeInkForeground = a_2.f("active.inkForeground", "#FFFFFF");
        i_2 inkSolid = a_2.f("ink.solid", "#000000");
        i_2 inkForeground = a_2.f("ink.foreground", "#FFFFFF");
        i_2 glassSurface = a_2.f("glass.surface", "#F6F6FA");
        i_2 glassSurfaceSoft = a_2.f("glass.surfaceSoft", "#F6F6FA");
        i_2 glassSurfaceStrong = a_2.f("glass.surfaceStrong", "#FFFFFF");
        i_2 glassBorder = a_2.f("glass.border", "rgba(27, 29, 36, 0.06)");
        i_2 glassBorderStrong = a_2.f("glass.borderStrong", "rgba(27, 29, 36, 0.10)");
        i_2 glassStroke = a_2.f("glass.stroke", "rgba(27, 29, 36, 0.06)");
        // Every colour stop in glass.highlight and glass.sheen has zero alpha, in both themes.
        // They render nothing visible, yet the keys stay defined for any style that refers to
        // them.
        i_2 glassHighlight = a_2.f("glass.highlight", "inset 0 1px 0 rgba(255, 255, 255, 0)");
        i_2 glassSheen = a_2.f("glass.sheen", "linear-gradient(180deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0))");
        // 0px, so any blur driven by this token has no effect in either theme.
        i_2 glassBlur = a_2.f("glass.blur", "0px");
        i_2 shadowElev0 = a_2.f("shadow.elev0", "none");
        // This light value is character-for-character the same as shadow.sm.
        i_2 shadowElev1 = a_2.f("shadow.elev1", "0 1px 2px rgba(20, 22, 40, 0.03), 0 4px 12px rgba(20, 22, 40, 0.04)");
        i_2 shadowElev2 = a_2.f("shadow.elev2", "0 2px 8px rgba(20, 22, 40, 0.05), 0 12px 32px rgba(20, 22, 40, 0.06)");
        i_2 shadowElev3 = a_2.f("shadow.elev3", "0 2px 8px rgba(20, 22, 40, 0.05), 0 16px 40px rgba(20, 22, 40, 0.07)");
        // The shadow chain here is shadow.deep to --shadow-liquid to --elev-3. A rule using
        // shadow.deep therefore depends on two hops of custom property lookups resolving.
        i_2 shadowLiquid = a_2.f("shadow.liquid", "var(--elev-3)");
        i_2 shadowGlassSoft = a_2.f("shadow.glassSoft", "var(--elev-1)");
        i_2 shadowXs = a_2.f("shadow.xs", "0 1px 2px rgba(20, 22, 40, 0.03)");
        i_2 shadowSm = a_2.f("shadow.sm", "0 1px 2px rgba(20, 22, 40, 0.03), 0 4px 12px rgba(20, 22, 40, 0.04)");
        i_2 shadowMd = a_2.f("shadow.md", "0 2px 8px rgba(20, 22, 40, 0.04), 0 8px 20px rgba(20, 22, 40, 0.05)");
        // The first two layers repeat shadow.elev3. The trailing 0 0 0 1px layer draws a one-pixel
        // ring outside the box without affecting layout, coloured by --glass-stroke.
        i_2 shadowLg = a_2.f("shadow.lg", "0 2px 8px rgba(20, 22, 40, 0.05), 0 16px 40px rgba(20, 22, 40, 0.07), 0 0 0 1px var(--glass-stroke)");
        i_2 shadowXl = a_2.f("shadow.xl", "0 4px 12px rgba(20, 22, 40, 0.06), 0 24px 56px rgba(20, 22, 40, 0.09), 0 0 0 1px var(--glass-stroke)");
        i_2 shadowInset = a_2.f("shadow.inset", "none");
        // A 3px solid ring with no blur and no offset. It takes its colour from --brand-alpha-20,
        // the brand.alpha.20 family, at 0.20 alpha.
        i_2 shadowFocus = a_2.f("shadow.focus", "0 0 0 3px var(--brand-alpha-20)");
        // Card shadows only forward to the shadow.lg and shadow.xl values. Restyling cards means
        // editing those two tokens, which other components may share.
        i_2 shadowCard = a_2.f("shadow.card", "var(--shadow-lg)");
        i_2 shadowCardHover = a_2.f("shadow.cardHover", "var(--shadow-xl)");
        i_2 shadowSoft = a_2.f("shadow.soft", "var(--shadow-glass-soft)");
        i_2 shadowDeep = a_2.f("shadow.deep", "var(--shadow-liquid)");
        // Stops at 0, 28, 52, 76 and 100 percent. The first, third and fourth stops repeat
        // accent.primary, accent.secondary and accent.tertiary as literals.
        i_2 gradientWorkflowSoft = a_2.f("gradient.workflowSoft", "linear-gradient(90deg, #6B9BE8 0%, #9CBCF2 28%, #E8807F 52%, #F0A94E 76%, #FFFFFF 100%)");
        // The six base series colours are identical in both themes; only the *Strong variants
        // change per theme.
        i_2 chartSeries1 = a_2.f("chart.series1", "#6B9BE8");
        i_2 chartSeries2 = a_2.f("chart.series2", "#5FBE8E");
        i_2 chartSeries3 = a_2.f("chart.series3", "#EC9F3D");
        i_2 chartSeries4 = a_2.f("chart.series4", "#E8807F");
        i_2 chartSeries5 = a_2.f("chart.series5", "#9B8FD4");
        i_2 chartSeries6 = a_2.f("chart.series6", "#7FA6C8");
        i_2 chartSeries1Strong = a_2.f("chart.series1Strong", "#3D6ED4");
        i_2 chartSeries2Strong = a_2.f("chart.series2Strong", "#3E9D6F");
        i_2 chartSeries3Strong = a_2.f("chart.series3Strong", "#C97F1F");
        i_2 chartSeries4Strong = a_2.f("chart.series4Strong", "#DC6462");
        i_2 chartSeries5Strong = a_2.f("chart.series5Strong", "#8071C7");
        i_2 chartSeries6Strong = a_2.f("chart.series6Strong", "#5F8FB8");
        i_2 chartGrid = a_2.f("chart.grid", "rgba(27, 29, 36, 0.06)");
        i_2 chartAxisLabel = a_2.f("chart.axisLabel", "var(--text-muted)");
        // The light gradient repeats brand.primary (#252833) as a literal. Unlike the dark theme,
        // it does not follow an edit to brand.primary.
        i_2 gradientBrand = a_2.f("gradient.brand", "linear-gradient(135deg, #252833, #111217)");
        i_2 gradientSurface = a_2.f("gradient.surface", "linear-gradient(145deg, #FFFFFF, #F6F6FA)");
        i_2 gradientCard = a_2.f("gradient.card", "linear-gradient(145deg, #FFFFFF, #F6F6FA)");
        i_2 stateHover = a_2.f("state.hover", "rgba(20, 22, 40, 0.04)");
        i_2 stateActive = a_2.f("state.active", "rgba(20, 22, 40, 0.07)");
        i_2 stateSelected = a_2.f("state.selected", "rgba(107, 155, 232, 0.14)");
        i_2 stateSelectedFocus = a_2.f("state.selectedFocus", "rgba(107, 155, 232, 0.22)");
        i_2 stateBlue = a_2.f("state.blue", "#6B9BE8");
        i_2 stateRed = a_2.f("state.red", "#E8807F");
        i_2 stateYellow = a_2.f("state.yellow", "#F0A94E");
        i_2 stateNeutral = a_2.f("state.neutral", "#DBDBDB");
        // The browser uses the first installed family in the list. CJK faces come right after the
        // Latin face so Chinese text avoids the system fallbacks; sans-serif is the final
        // catch-all.
        i_2 fontFamilySans = a_2.f("font.family.sans", "'Plus Jakarta Sans', 'PingFang SC', 'Noto Sans SC', 'Microsoft YaHei', -apple-system, BlinkMacSystemFont, \"Segoe UI\", \"Roboto\", \"Helvetica Neue\", Arial, sans-serif");
        // Resolves to the sans stack, so serif and sans render the same font.
        i_2 fontFamilySerif = a_2.f("font.family.serif", "var(--font-family-sans)");
        i_2 fontFamilyMono = a_2.f("font.family.mono", "'JetBrains Mono', 'SF Mono', \"Menlo\", \"Monaco\", \"Consolas\", monospace");
        // At 0, the scale.text and scale.space expressions below both evaluate to 1.
        i_2 displayStep = a_2.f("display.step", "0");
        // Each step adds 7.5 percent. For example, --display-step 2 gives 1 + 2 × 0.075 = 1.15,
        // and -1 gives 0.925.
        i_2 scaleText = a_2.f("scale.text", "calc(1 + var(--display-step) * 0.075)");
        // Each step adds 5 percent. For example, --display-step 2 gives 1 + 2 × 0.05 = 1.10.
        i_2 scaleSpace = a_2.f("scale.space", "calc(1 + var(--display-step) * 0.05)");
        i_2 fontSize2xs = a_2.f("font.size.2xs", "calc(10px * var(--text-scale))");
        i_2 fontSizeXs = a_2.f("font.size.xs", "calc(11px * var(--text-scale))");
        i_2 fontSizeSm = a_2.f("font.size.sm", "calc(12px * var(--text-scale))");
        // The px figure is the size at scale 1. With --text-scale at 1.15 this becomes 13 × 1.15 =
        // 14.95px.
        i_2 fontSizeBase = a_2.f("font.size.base", "calc(13px * var(--text-scale))");
        i_2 fontSizeMd = a_2.f("font.size.md", "calc(14px * var(--text-scale))");
        i_2 fontSizeLg = a_2.f("font.size.lg", "calc(16px * var(--text-scale))");
        i_2 fontSizeXl = a_2.f("font.size.xl", "calc(18px * var(--text-scale))");
        i_2 fontSize2xl = a_2.f("font.size.2xl", "calc(22px * var(--text-scale))");
        i_2 fontSize3xl = a_2.f("font.size.3xl", "calc(32px * var(--text-scale))");
        i_2 fontSize4xl = a_2.f("font.size.4xl", "calc(42px * var(--text-scale))");
        i_2 fontWeightRegular = a_2.f("font.weight.regular", "400");
        i_2 fontWeightMedium = a_2.f("font.weight.medium", "500");
        i_2 fontWeightSemibold = a_2.f("font.weight.semibold", "600");
        i_2 fontWeightBold = a_2.f("font.weight.bold", "700");
        i_2 lineHeightTight = a_2.f("lineHeight.tight", "1.2");
        i_2 lineHeightNormal = a_2.f("lineHeight.normal", "1.5");
        i_2 lineHeightRelaxed = a_2.f("lineHeight.relaxed", "1.75");
        // Spacing follows a 4px grid at scale 1. With --space-scale at 1.10, spacing.4 becomes 16
        // × 1.10 = 17.6px.
        i_2 spacing1 = a_2.f("spacing.1", "calc(4px * var(--space-scale))");
        i_2 spacing2 = a_2.f("spacing.2", "calc(8px * var(--space-scale))");
        i_2 spacing3 = a_2.f("spacing.3", "calc(12px * var(--space-scale))");
        i_2 spacing4 = a_2.f("spacing.4", "calc(16px * var(--space-scale))");
        i_2 spacing5 = a_2.f("spacing.5", "calc(20px * var(--space-scale))");
        i_2 spacing6 = a_2.f("spacing.6", "calc(24px * var(--space-scale))");
        i_2 spacing8 = a_2.f("spacing.8", "calc(32px * var(--space-scale))");
        i_2 spacing10 = a_2.f("spacing.10", "calc(40px * var(--space-scale))");
        i_2 spacing12 = a_2.f("spacing.12", "calc(48px * var(--space-scale))");
        i_2 radius2xs = a_2.f("radius.2xs", "4px");
        i_2 radiusXs = a_2.f("radius.xs", "8px");
        i_2 radiusSm = a_2.f("radius.sm", "10px");
        i_2 radiusMd = a_2.f("radius.md", "14px");
        i_2 radiusLg = a_2.f("radius.lg", "18px");
        i_2 radiusXl = a_2.f("radius.xl", "24px");
        i_2 radius2xl = a_2.f("radius.2xl", "32px");
        // 999px is far larger than ordinary element heights. CSS shrinks overlapping corner radii
        // proportionally, so the ends come out fully round for any box under about 1998px tall.
        // radius.orb uses the same value.
        i_2 radiusPill = a_2.f("radius.pill", "999px");
        i_2 radiusLiquidCard = a_2.f("radius.liquidCard", "38px");
        i_2 radiusLiquidPanel = a_2.f("radius.liquidPanel", "32px");
        i_2 radiusOrb = a_2.f("radius.orb", "999px");
        i_2 radiusModal = a_2.f("radius.modal", "14px");
        // A plain multiplier held as a string; "1" leaves sizes unchanged.
        i_2 densityScale = a_2.f("density.scale", "1");
        i_2 durationFast = a_2.f("duration.fast", "150ms");
        i_2 durationNormal = a_2.f("duration.normal", "250ms");
        i_2 durationSlow = a_2.f("duration.slow", "350ms");
        i_2 easeOut = a_2.f("ease.out", "cubic-bezier(0.33, 1, 0.68, 1)");
        i_2 easeInOut = a_2.f("ease.inOut", "cubic-bezier(0.4, 0, 0.2, 1)");
        i_2 easeSpring = a_2.f("ease.spring", "cubic-bezier(0.16, 1, 0.3, 1)");
        i_2 letterSpacingTight = a_2.f("letterSpacing.tight", "0");
        i_2 letterSpacingNormal = a_2.f("letterSpacing.normal", "0");
        i_2 letterSpacingWide = a_2.f("letterSpacing.wide", "0.05em");
        i_2 letterSpacingCaption = a_2.f("letterSpacing.caption", "0.2em");
        // Slot N holds the same key in both static blocks, and the order follows the declarations
        // above. Keep that order identical when adding or moving a token, so both arrays stay
        // index-aligned.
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
        // Set once. Any exception from this call aborts class initialization, as described on the
        // class.
        lightTheme = A_2.h(tokens);
    }

    /**
     * Built after lightTheme, independently of it. No value here is taken from the light block.
     */
    public static final Object darkTheme;

    static {
        // Must stay 183, matching both the light array and the 183 assignments below.
        i_2[] tokens = new i_2[183];
        i_2 brandPrimary = a_2.f("brand.primary", "#F4F6FA");
        i_2 brandHover = a_2.f("brand.hover", "#FFFFFF");
        i_2 brandActive = a_2.f("brand.active", "#DDE6F1");
        i_2 brandSecondary = a_2.f("brand.secondary", "#7FA8EE");
        i_2 brandTertiary = a_2.f("brand.tertiary", "#EE9A99");
        i_2 brandLight = a_2.f("brand.light", "#F4B96B");
        // In the dark theme the tints are translucent rgba rather than solid hex, so they blend
        // with the dark surface behind them.
        i_2 brandTint = a_2.f("brand.tint", "rgba(107, 155, 232, 0.16)");
        i_2 brandTintHover = a_2.f("brand.tintHover", "rgba(107, 155, 232, 0.22)");
        // 127, 168, 238 is #7FA8EE, the dark brand.secondary. The alpha family tracks the accent
        // here rather than the text colour used in the light theme.
        i_2 brandAlpha5 = a_2.f("brand.alpha.5", "rgba(127, 168, 238, 0.05)");
        i_2 brandAlpha8 = a_2.f("brand.alpha.8", "rgba(127, 168, 238, 0.08)");
        i_2 brandAlpha10 = a_2.f("brand.alpha.10", "rgba(127, 168, 238, 0.10)");
        i_2 brandAlpha12 = a_2.f("brand.alpha.12", "rgba(127, 168, 238, 0.12)");
        i_2 brandAlpha15 = a_2.f("brand.alpha.15", "rgba(127, 168, 238, 0.15)");
        i_2 brandAlpha20 = a_2.f("brand.alpha.20", "rgba(127, 168, 238, 0.20)");
        i_2 brandAlpha30 = a_2.f("brand.alpha.30", "rgba(127, 168, 238, 0.30)");
        i_2 brandAlpha40 = a_2.f("brand.alpha.40", "rgba(127, 168, 238, 0.40)");
        i_2 accentPrimary = a_2.f("accent.primary", "#7FA8EE");
        i_2 accentSecondary = a_2.f("accent.secondary", "#EE9A99");
        i_2 accentTertiary = a_2.f("accent.tertiary", "#F4B96B");
        i_2 accentHighlight = a_2.f("accent.highlight", "rgba(127, 168, 238, 0.24)");
        i_2 accentCoral = a_2.f("accent.coral", "#EE9A99");
        i_2 statusError = a_2.f("status.error", "#EE9A99");
        i_2 statusWarning = a_2.f("status.warning", "#F4B96B");
        i_2 statusSuccess = a_2.f("status.success", "#74CBA0");
        i_2 statusInfo = a_2.f("status.info", "#A9C4F4");
        i_2 statusErrorFg = a_2.f("status.errorFg", "var(--color-error)");
        i_2 statusWarningFg = a_2.f("status.warningFg", "var(--color-warning)");
        i_2 statusSuccessFg = a_2.f("status.successFg", "var(--color-success)");
        i_2 statusInfoFg = a_2.f("status.infoFg", "var(--color-info)");
        i_2 statusWarningText = a_2.f("status.warningText", "#F4B96B");
        // Each background is its status colour at 0.15 alpha. 244, 185, 107 is #F4B96B, and the
        // error and success lines use #EE9A99 and #74CBA0 the same way. status.infoBg instead uses
        // 107, 155, 232 (#6B9BE8) at 0.16, not status.info.
        i_2 statusWarningBg = a_2.f("status.warningBg", "rgba(244, 185, 107, 0.15)");
        i_2 statusErrorBg = a_2.f("status.errorBg", "rgba(238, 154, 153, 0.15)");
        i_2 statusSuccessBg = a_2.f("status.successBg", "rgba(116, 203, 160, 0.15)");
        i_2 statusInfoBg = a_2.f("status.infoBg", "rgba(107, 155, 232, 0.16)");
        // Mixing a colour 30 percent with transparent in srgb gives that colour at 0.3 alpha. The
        // border therefore follows --color-error instead of holding a fixed hex as the light theme
        // does.
        i_2 statusErrorBorder = a_2.f("status.errorBorder", "color-mix(in srgb, var(--color-error) 30%, transparent)");
        i_2 statusWarningBorder = a_2.f("status.warningBorder", "color-mix(in srgb, var(--color-warning) 30%, transparent)");
        i_2 statusSuccessBorder = a_2.f("status.successBorder", "color-mix(in srgb, var(--color-success) 30%, transparent)");
        i_2 statusInfoBorder = a_2.f("status.infoBorder", "color-mix(in srgb, var(--color-info) 30%, transparent)");
        i_2 surfaceApp = a_2.f("surface.app", "#111318");
        i_2 surfaceSidebar = a_2.f("surface.sidebar", "#1A1C22");
        i_2 surfaceHeader = a_2.f("surface.header", "#111318");
        i_2 surfacePopup = a_2.f("surface.popup", "#22242C");
        i_2 surfaceInput = a_2.f("surface.input", "#22242C");
        i_2 surfaceWorkspace = a_2.f("surface.workspace", "#1E2027");
        i_2 surfacePrimary = a_2.f("surface.primary", "#1E2027");
        i_2 surfaceSecondary = a_2.f("surface.secondary", "#1A1C22");
        i_2 surfaceTertiary = a_2.f("surface.tertiary", "#22242C");
        i_2 surfaceMuted = a_2.f("surface.muted", "#16181E");
        i_2 surfaceSubtle = a_2.f("surface.subtle", "#1A1C22");
        i_2 stateDisabledBackground = a_2.f("state.disabledBackground", "#1E2027");
        i_2 surfaceStrong = a_2.f("surface.strong", "#22242C");
        i_2 surfaceSunken = a_2.f("surface.sunken", "#0D0F13");
        i_2 surfaceTint = a_2.f("surface.tint", "rgba(107, 155, 232, 0.16)");
        i_2 surfaceEmphasis = a_2.f("surface.emphasis", "#22242C");
        i_2 cardBackground = a_2.f("card.background", "#22242C");
        i_2 cardForeground = a_2.f("card.foreground", "#E8EAF0");
        i_2 textPrimary = a_2.f("text.primary", "#E8EAF0");
        i_2 textSecondary = a_2.f("text.secondary", "#C7CEDB");
        i_2 textDisabled = a_2.f("text.disabled", "#708BB8");
        i_2 textInverse = a_2.f("text.inverse", "#0B0E13");
        i_2 textAccent = a_2.f("text.accent", "#7FA8EE");
        i_2 textLink = a_2.f("text.link", "#8FB3F2");
        i_2 textMuted = a_2.f("text.muted", "#AAB1BB");
        i_2 borderDefault = a_2.f("border.default", "rgba(164, 186, 224, 0.13)");
        i_2 borderPrimary = a_2.f("border.primary", "rgba(164, 186, 224, 0.16)");
        i_2 borderSecondary = a_2.f("border.secondary", "rgba(158, 180, 220, 0.10)");
        i_2 borderFocus = a_2.f("border.focus", "#7FA8EE");
        i_2 borderInput = a_2.f("border.input", "rgba(129, 160, 207, 0.42)");
        i_2 borderSubtle = a_2.f("border.subtle", "rgba(158, 180, 220, 0.12)");
        i_2 borderCrisp = a_2.f("border.crisp", "rgba(164, 186, 224, 0.13)");
        i_2 borderStrong = a_2.f("border.strong", "rgba(164, 186, 224, 0.22)");
        // Much denser than the light overlay (0.76 against 0.32). On a dark app surface, a thin
        // scrim would barely separate a modal from the page.
        i_2 overlayBackground = a_2.f("overlay.background", "rgba(5, 7, 11, 0.76)");
        i_2 activeInk = a_2.f("active.ink", "#7FA8EE");
        i_2 activeInkForeground = a_2.f("active.inkForeground", "#14151A");
        i_2 inkSolid = a_2.f("ink.solid", "#F5F6F8");
        i_2 inkForeground = a_2.f("ink.foreground", "#14151A");
        i_2 glassSurface = a_2.f("glass.surface", "#1A1C22");
        i_2 glassSurfaceSoft = a_2.f("glass.surfaceSoft", "#16181E");
        i_2 glassSurfaceStrong = a_2.f("glass.surfaceStrong", "#22242C");
        i_2 glassBorder = a_2.f("glass.border", "rgba(164, 186, 224, 0.16)");
        i_2 glassBorderStrong = a_2.f("glass.borderStrong", "rgba(129, 160, 207, 0.52)");
        i_2 glassStroke = a_2.f("glass.stroke", "rgba(158, 180, 220, 0.12)");
        i_2 glassHighlight = a_2.f("glass.highlight", "inset 0 1px 0 rgba(255, 255, 255, 0)");
        i_2 glassSheen = a_2.f("glass.sheen", "linear-gradient(180deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0))");
        i_2 glassBlur = a_2.f("glass.blur", "0px");
        i_2 shadowElev0 = a_2.f("shadow.elev0", "none");
        i_2 shadowElev1 = a_2.f("shadow.elev1", "0 1px 2px rgba(0, 0, 0, 0.24), 0 4px 12px rgba(0, 0, 0, 0.22)");
        i_2 shadowElev2 = a_2.f("shadow.elev2", "0 2px 8px rgba(0, 0, 0, 0.26), 0 12px 32px rgba(0, 0, 0, 0.28)");
        i_2 shadowElev3 = a_2.f("shadow.elev3", "0 2px 8px rgba(0, 0, 0, 0.28), 0 16px 40px rgba(0, 0, 0, 0.34)");
        i_2 shadowLiquid = a_2.f("shadow.liquid", "var(--elev-3)");
        i_2 shadowGlassSoft = a_2.f("shadow.glassSoft", "var(--elev-1)");
        i_2 shadowXs = a_2.f("shadow.xs", "0 1px 2px rgba(0, 0, 0, 0.12)");
        i_2 shadowSm = a_2.f("shadow.sm", "0 1px 3px rgba(0, 0, 0, 0.16), 0 1px 2px rgba(0, 0, 0, 0.12)");
        i_2 shadowMd = a_2.f("shadow.md", "0 4px 12px rgba(0, 0, 0, 0.20), 0 1px 3px rgba(0, 0, 0, 0.12)");
        // The dark ring draws from --border-crisp, while the light theme uses --glass-stroke, so
        // each theme's outline follows a different token.
        i_2 shadowLg = a_2.f("shadow.lg", "0 8px 24px rgba(0, 0, 0, 0.25), 0 0 0 1px var(--border-crisp)");
        i_2 shadowXl = a_2.f("shadow.xl", "0 12px 32px rgba(0, 0, 0, 0.30), 0 0 0 1px var(--border-crisp)");
        i_2 shadowInset = a_2.f("shadow.inset", "inset 0 1px 2px rgba(255, 255, 255, 0.06)");
        i_2 shadowFocus = a_2.f("shadow.focus", "0 0 0 3px var(--brand-alpha-20)");
        i_2 shadowCard = a_2.f("shadow.card", "var(--shadow-lg)");
        i_2 shadowCardHover = a_2.f("shadow.cardHover", "var(--shadow-xl)");
        // In the dark theme shadow.soft and shadow.deep are literal shadows, not var references.
        // Editing elev-1 or elev-3 changes them only in the light theme.
        i_2 shadowSoft = a_2.f("shadow.soft", "0 2px 8px rgba(0, 0, 0, 0.20)");
        i_2 shadowDeep = a_2.f("shadow.deep", "0 24px 48px rgba(0, 0, 0, 0.30), 0 4px 16px rgba(0, 0, 0, 0.20)");
        i_2 gradientWorkflowSoft = a_2.f("gradient.workflowSoft", "linear-gradient(90deg, #7FA8EE 0%, #A8C4F4 28%, #EE9A99 52%, #F4B96B 76%, #E8EAF0 100%)");
        i_2 chartSeries1 = a_2.f("chart.series1", "#6B9BE8");
        i_2 chartSeries2 = a_2.f("chart.series2", "#5FBE8E");
        i_2 chartSeries3 = a_2.f("chart.series3", "#EC9F3D");
        i_2 chartSeries4 = a_2.f("chart.series4", "#E8807F");
        i_2 chartSeries5 = a_2.f("chart.series5", "#9B8FD4");
        i_2 chartSeries6 = a_2.f("chart.series6", "#7FA6C8");
        i_2 chartSeries1Strong = a_2.f("chart.series1Strong", "#7FA8EE");
        i_2 chartSeries2Strong = a_2.f("chart.series2Strong", "#74CBA0");
        i_2 chartSeries3Strong = a_2.f("chart.series3Strong", "#F4B96B");
        i_2 chartSeries4Strong = a_2.f("chart.series4Strong", "#EE9A99");
        i_2 chartSeries5Strong = a_2.f("chart.series5Strong", "#B0A6E0");
        i_2 chartSeries6Strong = a_2.f("chart.series6Strong", "#9FBBD3");
        // The grid colour is text.muted at 18 percent opacity, so it moves with any change to
        // --text-muted.
        i_2 chartGrid = a_2.f("chart.grid", "color-mix(in srgb, var(--text-muted) 18%, transparent)");
        i_2 chartAxisLabel = a_2.f("chart.axisLabel", "var(--text-muted)");
        // Unlike the light theme, the endpoints come from --brand-primary and --brand-hover, so
        // editing those brand tokens restyles this gradient too.
        i_2 gradientBrand = a_2.f("gradient.brand", "linear-gradient(135deg, var(--brand-primary), var(--brand-hover))");
        i_2 gradientSurface = a_2.f("gradient.surface", "linear-gradient(145deg, #22242C, #16181E)");
        i_2 gradientCard = a_2.f("gradient.card", "linear-gradient(145deg, #22242C, #1A1C22)");
        i_2 stateHover = a_2.f("state.hover", "rgba(255, 255, 255, 0.075)");
        i_2 stateActive = a_2.f("state.active", "rgba(255, 255, 255, 0.10)");
        i_2 stateSelected = a_2.f("state.selected", "rgba(107, 155, 232, 0.16)");
        i_2 stateSelectedFocus = a_2.f("state.selectedFocus", "rgba(107, 155, 232, 0.26)");
        i_2 stateBlue = a_2.f("state.blue", "#7FA8EE");
        i_2 stateRed = a_2.f("state.red", "#EE9A99");
        i_2 stateYellow = a_2.f("state.yellow", "#F4B96B");
        i_2 stateNeutral = a_2.f("state.neutral", "#DBDBDB");
        i_2 fontFamilySans = a_2.f("font.family.sans", "'Plus Jakarta Sans', 'PingFang SC', 'Noto Sans SC', 'Microsoft YaHei', -apple-system, BlinkMacSystemFont, \"Segoe UI\", \"Roboto\", \"Helvetica Neue\", Arial, sans-serif");
        i_2 fontFamilySerif = a_2.f("font.family.serif", "var(--font-family-sans)");
        i_2 fontFamilyMono = a_2.f("font.family.mono", "'JetBrains Mono', 'SF Mono', \"Menlo\", \"Monaco\", \"Consolas\", monospace");
        i_2 displayStep = a_2.f("display.step", "0");
        i_2 scaleText = a_2.f("scale.text", "calc(1 + var(--display-step) * 0.075)");
        i_2 scaleSpace = a_2.f("scale.space", "calc(1 + var(--display-step) * 0.05)");
        i_2 fontSize2xs = a_2.f("font.size.2xs", "calc(10px * var(--text-scale))");
        i_2 fontSizeXs = a_2.f("font.size.xs", "calc(11px * var(--text-scale))");
        i_2 fontSizeSm = a_2.f("font.size.sm", "calc(12px * var(--text-scale))");
        i_2 fontSizeBase = a_2.f("font.size.base", "calc(13px * var(--text-scale))");
        i_2 fontSizeMd = a_2.f("font.size.md", "calc(14px * var(--text-scale))");
        i_2 fontSizeLg = a_2.f("font.size.lg", "calc(16px * var(--text-scale))");
        i_2 fontSizeXl = a_2.f("font.size.xl", "calc(18px * var(--text-scale))");
        i_2 fontSize2xl = a_2.f("font.size.2xl", "calc(22px * var(--text-scale))");
        i_2 fontSize3xl = a_2.f("font.size.3xl", "calc(32px * var(--text-scale))");
        i_2 fontSize4xl = a_2.f("font.size.4xl", "calc(42px * var(--text-scale))");
        i_2 fontWeightRegular = a_2.f("font.weight.regular", "400");
        i_2 fontWeightMedium = a_2.f("font.weight.medium", "500");
        i_2 fontWeightSemibold = a_2.f("font.weight.semibold", "600");
        i_2 fontWeightBold = a_2.f("font.weight.bold", "700");
        i_2 lineHeightTight = a_2.f("lineHeight.tight", "1.2");
        i_2 lineHeightNormal = a_2.f("lineHeight.normal", "1.5");
        i_2 lineHeightRelaxed = a_2.f("lineHeight.relaxed", "1.75");
        i_2 spacing1 = a_2.f("spacing.1", "calc(4px * var(--space-scale))");
        i_2 spacing2 = a_2.f("spacing.2", "calc(8px * var(--space-scale))");
        i_2 spacing3 = a_2.f("spacing.3", "calc(12px * var(--space-scale))");
        i_2 spacing4 = a_2.f("spacing.4", "calc(16px * var(--space-scale))");
        i_2 spacing5 = a_2.f("spacing.5", "calc(20px * var(--space-scale))");
        i_2 spacing6 = a_2.f("spacing.6", "calc(24px * var(--space-scale))");
        i_2 spacing8 = a_2.f("spacing.8", "calc(32px * var(--space-scale))");
        i_2 spacing10 = a_2.f("spacing.10", "calc(40px * var(--space-scale))");
        i_2 spacing12 = a_2.f("spacing.12", "calc(48px * var(--space-scale))");
        i_2 radius2xs = a_2.f("radius.2xs", "4px");
        i_2 radiusXs = a_2.f("radius.xs", "8px");
        i_2 radiusSm = a_2.f("radius.sm", "10px");
        i_2 radiusMd = a_2.f("radius.md", "14px");
        i_2 radiusLg = a_2.f("radius.lg", "18px");
        i_2 radiusXl = a_2.f("radius.xl", "24px");
        i_2 radius2xl = a_2.f("radius.2xl", "32px");
        i_2 radiusPill = a_2.f("radius.pill", "999px");
        i_2 radiusLiquidCard = a_2.f("radius.liquidCard", "38px");
        i_2 radiusLiquidPanel = a_2.f("radius.liquidPanel", "32px");
        i_2 radiusOrb = a_2.f("radius.orb", "999px");
        i_2 radiusModal = a_2.f("radius.modal", "14px");
        i_2 densityScale = a_2.f("density.scale", "1");
        i_2 durationFast = a_2.f("duration.fast", "150ms");
        i_2 durationNormal = a_2.f("duration.normal", "250ms");
        i_2 durationSlow = a_2.f("duration.slow", "350ms");
        i_2 easeOut = a_2.f("ease.out", "cubic-bezier(0.33, 1, 0.68, 1)");
        i_2 easeInOut = a_2.f("ease.inOut", "cubic-bezier(0.4, 0, 0.2, 1)");
        i_2 easeSpring = a_2.f("ease.spring", "cubic-bezier(0.16, 1, 0.3, 1)");
        i_2 letterSpacingTight = a_2.f("letterSpacing.tight", "0");
        i_2 letterSpacingNormal = a_2.f("letterSpacing.normal", "0");
        i_2 letterSpacingWide = a_2.f("letterSpacing.wide", "0.05em");
        i_2 letterSpacingCaption = a_2.f("letterSpacing.caption", "0.2em");
        // Same index order as the light block; slot N must name the same key in both arrays.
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
        darkTheme = A_2.h(tokens);
    }
}
