package com.obmebex.lib.gdx.core.trace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;

/**
 * The strokes of a trace: one stroke a line, its points as "x,y" pairs separated by spaces or
 * semicolons, in design coordinates (y down).
 */
public class TraceData {

    private final List<Vector2[]> strokes = new ArrayList<Vector2[]>();

    /** Reads a trace file given by its file system path, or by its path in the app's assets. */
    public TraceData(String path) {
        FileHandle file = new File(path).isAbsolute() ? Gdx.files.absolute(path) : Gdx.files.internal(path);
        for (String line : file.readString("UTF-8").split("\r?\n")) {
            List<Vector2> points = new ArrayList<Vector2>();
            for (String pair : line.trim().split("[;\\s]+")) {
                if (!pair.isEmpty()) {
                    String[] xy = pair.split(",");
                    points.add(new Vector2(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
                }
            }
            if (!points.isEmpty()) {
                strokes.add(points.toArray(new Vector2[0]));
            }
        }
    }

    public int getCount() {
        return strokes.size();
    }

    /** The points of a stroke, copies the caller may move. */
    public Vector2[] getPoints(int stroke) {
        Vector2[] points = strokes.get(stroke);
        Vector2[] copy = new Vector2[points.length];
        for (int i = 0; i < points.length; i++) {
            copy[i] = points[i].cpy();
        }
        return copy;
    }
}
