// Stand-in for the Realtime Database client's Path (stand-in client in stubs/): the child names
// from the root, "/" for the root itself.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.List;

public class Path {
    /** The root. */
    public static final Path EMPTY_PATH = new Path("");

    private final List<String> segments = new ArrayList<>();

    public Path(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /** This path followed by child. */
    public Path child(Path child) {
        Path result = new Path("");
        result.segments.addAll(segments);
        result.segments.addAll(child.segments);
        return result;
    }

    @Override
    public String toString() {
        return isEmpty() ? "/" : "/" + String.join("/", segments);
    }
}
