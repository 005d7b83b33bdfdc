// Stand-in for the Realtime Database client's path validation (stand-in client in stubs/).
package b.e.b.n.m.t0;

import b.e.b.n.d;

public class k {
    /** A child path: no ".", "#", "$", "[" or "]". */
    public static void a(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new d("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    /** A path from the root, which may also start with ".info". */
    public static void b(String path) {
        a(path.startsWith(".info") ? path.substring(5) : path);
    }
}
