/*
 * Draws a card listing the player's active effects, one row per effect, each with a color square,
 * a name and a right-aligned time, and sizes the card from the same list. effects() is the single
 * source: it yields an empty list when no player is present or the hooks return null, and render,
 * width and height each fetch it separately. An empty list draws nothing and sizes to 1x1;
 * otherwise width is the widest row plus padding, and height stacks the rows with a gap between
 * them.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.PotionEffectSnapshot;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

import java.util.Collections;
import java.util.List;

/**
 * Lists every active potion effect in the top-right corner: a colored swatch,
 * the effect name (with the level number for amplifiers above 0), and the
 * remaining duration (M:SS). One line per effect.
 */
public class PotionHudModule extends Module
{
    private static final int SWATCH_SIZE = 6;
    /**
     * Label x from the card edge before INSET is added; 9 leaves room for the 6-pixel swatch plus
     * a 3-pixel gap.
     */
    private static final int LABEL_X = 9;
    /** Inset of the swatch and rows inside the card. */
    private static final int INSET = 3;
    private static final int LABEL_TIME_GAP = 6;
    private static final int LINE_SPACING = 3;
    /** Horizontal padding added to the widest line. */
    private static final int PAD = 10;
    /**
     * OR-ed onto the effect's RGB so the swatch starts fully opaque before the card opacity is
     * applied.
     */
    private static final int OPAQUE_MASK = 0xFF000000;
    private static final int TICKS_PER_SECOND = 20;

    public PotionHudModule()
    {
        super("potions", ModuleCategory.PLAYER, RenderKind.TEXT);
        anchor.anchor = Anchor.TOP_RIGHT;
        anchor.offsetX = -INSET;
        anchor.offsetY = 37;
    }

    @Override
    public boolean defaultEnabled()
    {
        return false;
    }

    private List<PotionEffectSnapshot> effects(PlatformHooks hooks)
    {
        if (!hooks.playerPresent())
        {
            return Collections.emptyList();
        }
        List<PotionEffectSnapshot> raw = hooks.getPotionEffects();
        return raw == null ? Collections.emptyList() : raw;
    }

    private String labelFor(PotionEffectSnapshot effect)
    {
        if (effect.amplifier > 0)
        {
            // The amplifier is shown plus one, so amplifier 1 reads as level 2, e.g. "Speed 2";
            // amplifier 0 or below shows the bare name.
            return effect.name + " " + (effect.amplifier + 1);
        }
        return effect.name;
    }

    private String timeFor(PotionEffectSnapshot effect)
    {
        // Integer division drops partial seconds: 1234 ticks is 61 s, shown as 1:01.
        int totalSeconds = effect.durationTicks / TICKS_PER_SECOND;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    private int lineWidth(HudCtx ctx, PotionEffectSnapshot effect)
    {
        // A row's extent from the card edge: inset, swatch plus gap, label, a 6-pixel gap, then
        // the time.
        return INSET + LABEL_X
            + ctx.textWidth(labelFor(effect)) + LABEL_TIME_GAP
            + ctx.textWidth(timeFor(effect));
    }

    private int computeWidth(HudCtx ctx, List<PotionEffectSnapshot> effects)
    {
        if (effects.isEmpty())
        {
            return 1;
        }
        int maxLineWidth = 0;
        for (PotionEffectSnapshot effect : effects)
        {
            int current = lineWidth(ctx, effect);
            if (current > maxLineWidth)
            {
                maxLineWidth = current;
            }
        }
        // PAD adds 10 to the widest row; render subtracts it again when right-aligning the times.
        return maxLineWidth + PAD;
    }

    private int computeHeight(HudCtx ctx, List<PotionEffectSnapshot> effects)
    {
        if (effects.isEmpty())
        {
            return 1;
        }
        int rowHeight = ctx.fontHeight() + LINE_SPACING;
        // Rows of font height plus spacing, minus the trailing spacing, plus an inset at top and
        // bottom; e.g. font 9 with 2 effects gives 6 + 2*12 - 3 = 27.
        return INSET * 2 + effects.size() * rowHeight - LINE_SPACING;
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks)
    {
        List<PotionEffectSnapshot> effects = effects(hooks);
        if (effects.isEmpty())
        {
            return;
        }
        float opacity = anchor.opacity;
        int width = computeWidth(ctx, effects);
        int rowHeight = ctx.fontHeight() + LINE_SPACING;

        for (int i = 0; i < effects.size(); i++)
        {
            PotionEffectSnapshot effect = effects.get(i);
            int rowY = INSET + i * rowHeight;

            // Opaque swatch in the effect's own color.
            int swatch = OPAQUE_MASK | (effect.color & 0xFFFFFF);
            // The swatch sits one pixel below the row top, at the inset, left of the label.
            ctx.rect(INSET, rowY + 1, SWATCH_SIZE, SWATCH_SIZE,
                PurpleTheme.withOpacity(swatch, opacity));

            ctx.text(labelFor(effect), INSET + LABEL_X, rowY,
                PurpleTheme.withOpacity(PurpleTheme.TEXT, opacity), true);

            String time = timeFor(effect);
            // width - PAD is the widest row, so every time ends at that width plus INSET, which
            // leaves PAD - INSET = 7 pixels to the card's right edge.
            int timeX = width - PAD + INSET - ctx.textWidth(time);
            ctx.text(time, timeX, rowY,
                PurpleTheme.withOpacity(PurpleTheme.TEXT_MUTED, opacity), true);
        }
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks)
    {
        // Each call fetches the effect list again, so the size follows the current effects.
        return computeWidth(ctx, effects(hooks));
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks)
    {
        return computeHeight(ctx, effects(hooks));
    }
}
