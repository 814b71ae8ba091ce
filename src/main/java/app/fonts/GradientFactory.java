/*
 * Builds random linear, radial and sweep gradient shaders sized to the area given at construction.
 * Each builder draws its own palette of 3 to 15 vivid hues from one shared Random, and the linear
 * and radial builders also pick a random tile mode.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientFactory {

    public Point size;
    public Random random = new Random();

    public GradientFactory(Context context, Point size) {
        this.size = size;
    }

    public int[] randomColors() {
        // nextInt(13) yields 0 to 12, so a palette holds 3 to 15 colors; the shaders get null
        // positions, which spaces the colors evenly.
        int count = random.nextInt(13) + 3;
        int[] colors = new int[count];
        // Hue is drawn from 0 to 360 inclusive while saturation and value stay at 1, so every
        // color is fully saturated, full-brightness and opaque.
        for (int i=0; i<colors.length; i++)
            colors[i] = Color.HSVToColor(255, new float[]{random.nextInt(361), 1, 1});
        return colors;
    }

    public LinearGradient linearGradient() {
        int x0 = 0;
        int y0 = 0;
        // The gradient runs along the diagonal from the top-left corner to the size point, for
        // example from (0,0) to (1080,1920).
        int x1 = size.x;
        int y1 = size.y;
        int[] colors = randomColors();
        Shader.TileMode tile_mode = randomTileMode();
        return new LinearGradient(x0, y0, x1, y1, colors, null, tile_mode);
    }

    public RadialGradient radialGradient() {
        // nextInt needs a positive bound, so size.x and size.y must both be above zero here and in
        // sweepGradient. The radius ranges from 1 to size.x, never 0, which RadialGradient
        // rejects.
        int x0 = random.nextInt(size.x);
        int y0 = random.nextInt(size.y);
        int r0 = random.nextInt(size.x) + 1;
        int[] colors = randomColors();
        Shader.TileMode tile_mode = randomTileMode();
        return new RadialGradient(x0, y0, r0, colors, null, tile_mode);
    }

    public SweepGradient sweepGradient() {
        int cx = random.nextInt(size.x);
        int cy = random.nextInt(size.y);
        int[] colors = randomColors();
        return new SweepGradient(cx, cy, colors, null);
    }

    public Shader.TileMode randomTileMode() {
        // Each of the three modes is equally likely.
        int v = random.nextInt(3);
        if (v == 0)
            return Shader.TileMode.CLAMP;
        else if (v == 1)
            return Shader.TileMode.MIRROR;
        else
            return Shader.TileMode.REPEAT;
    }
}
