package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): reads the stand-in's
 * own .skel, a UTF-8 text file with one entry per line (blank lines and lines starting with '#'
 * are skipped):
 * {@code size <width> <height>}, {@code animation <name> <duration in seconds>},
 * {@code skin <name>}.
 */
public class SkeletonBinary {
    /** The skeleton has no attachments, so nothing is looked up in the atlas. */
    public SkeletonBinary(TextureAtlas atlas) {
    }

    public SkeletonData readSkeletonData(FileHandle file) {
        SkeletonData data = new SkeletonData();
        for (String line : file.readString("UTF-8").split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].length() == 0 || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("size")) {
                data.width = Float.parseFloat(words[1]);
                data.height = Float.parseFloat(words[2]);
            } else if (words[0].equals("animation")) {
                data.animations.add(new Animation(words[1], Float.parseFloat(words[2])));
            } else if (words[0].equals("skin")) {
                data.skins.add(words[1]);
            } else {
                throw new GdxRuntimeException("Bad line in " + file + ": " + line);
            }
        }
        return data;
    }
}
