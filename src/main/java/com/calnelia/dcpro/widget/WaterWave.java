/*
 * Draws two white sine waves scrolling sideways above the bottom edge, redrawing continuously.
 * onSizeChanged builds one sine period spanning the width; each onDraw rotates that table by two
 * offsets into the front and back arrays, strokes one vertical line per column from the wave
 * height to the bottom, then advances the offsets at different per-frame steps and requests
 * another frame. onDraw relies on onSizeChanged having built the arrays first.
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import dc.framework.utils.SysUtils;

public class WaterWave extends View {
    private static final float AMPLITUDE = 20;// 波动幅度振幅
    private static final int BASE_Y = 0;// 水平线的位置
    private static final int LINE_OFFSET = 30;// 波形距底部的偏移
    private Paint paint;
    private DrawFilter drawFilter;
    private int width;// 控件宽度
    private int height;// 控件高度
    /**
     * Radians per pixel, so the width covers exactly one period.
     */
    private float waveStep;// 频率
    private float[] baseWave;// 基础的正弦波
    private float[] waveFront;// 前面小波的波高
    private float[] waveBack;// 背面波浪的波高

    /**
     * Pixels added to offsetA each frame; stepB does the same for offsetB.
     */
    private int stepA;// 前面波浪的移动步伐
    private int offsetA;// 前面波浪跳过的域长
    private int stepB;// 背面波浪的移速
    private int offsetB;// 背面波浪跳过的域长
    private static final int SPEED_A_DP = 7;   // 小波速率
    private static final int SPEED_B_DP = 5;   // 大波速率

    private static final int MAGIC_NUMBER = 0x88E4E7E7;
    private static final int NONE = -1;




    public WaterWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepA = SysUtils.dip2px(context, SPEED_A_DP);
        stepB = SysUtils.dip2px(context, SPEED_B_DP);

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setDither(true);


        // 为画布开启抗锯齿和抖动
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adds anti-aliasing and dithering to every paint used on this canvas.
        canvas.setDrawFilter(drawFilter);

        updateWaves();


        // 绘制两条波浪
        for (int x = 0; x < width; x++) {
            // Heights span ±20, so each line starts 10 to 50 pixels above the bottom edge and runs
            // to it; both waves share the white paint and overlap.
            canvas.drawLine(x, height-waveFront[x]-LINE_OFFSET, x, height, paint);
            canvas.drawLine(x, height-waveBack[x]-LINE_OFFSET, x, height, paint);
        }
        // 改变两条波的偏移量
        offsetA += stepA;
        offsetB += stepB;

        // 波长一致复位偏移量
        if (offsetA >= width) {
            offsetA = 0;
        }
        // An offset equal to width still works in updateWaves: it copies nothing, then the whole
        // table, the same as 0.
        if (offsetB > width) {
            offsetB = 0;
        }
        // 每次屏幕刷新完成进行下一次屏幕刷新
        postInvalidate();
    }

    /**
     * Rotates baseWave left by each offset: the element at the offset moves to index 0 and the
     * first offset elements wrap to the end. With width 8 and offsetA 3, waveFront becomes
     * baseWave[3..7] then baseWave[0..2].
     */
    private void updateWaves() {
        // 将波形右平移offsetA后， 余出左侧的长度
        int overA = baseWave.length - offsetA;
        // 将波形的右端填补至数组的开头
        System.arraycopy(baseWave, offsetA, waveFront, 0, overA);
        System.arraycopy(baseWave, 0, waveFront, overA, offsetA);

        int overB = baseWave.length - offsetB;
        System.arraycopy(baseWave, offsetB, waveBack, 0, overB);
        System.arraycopy(baseWave, 0, waveBack, overB, offsetB);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds all arrays at the new width and restarts the scroll; with width 0 they are
        // empty and nothing is drawn.
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        offsetA = 0;
        offsetB = 0;
        baseWave = new float[width];
        waveFront = new float[width];
        waveBack = new float[width];

        waveStep = (float) (2 * Math.PI / width);

        // 填充基础波浪值
        for (int i = 0; i < width; i++) {
            // BASE_Y is 0, so heights are the plain sine scaled to ±20; at width 400, index 100 is
            // a quarter period, giving 20.
            baseWave[i] = (float) (BASE_Y + AMPLITUDE
                    * Math.sin(waveStep * i));
        }


    }



}
