// Stand-in for the Realtime Database client's Path (stand-in client in stubs/): the child names
// from the root, "/" for the root itself.
package b.e.b.n.m;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class j {
    /** The root. */
    public static final j k = new j("");

    private final List<String> segments = new ArrayList<>();

    public j(String path) {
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
    public j g(j child) {
        j result = new j("");
        result.segments.addAll(segments);
        result.segments.addAll(child.segments);
        return result;
    }

    @Override
    public String toString() {
        return isEmpty() ? "/" : "/" + String.join("/", segments);
    }
}
