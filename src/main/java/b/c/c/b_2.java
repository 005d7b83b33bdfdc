package b.c.c;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {

    /**
     * Static field; it starts null and nothing here assigns it.
     */
    public static b_2 a;

    public b_2() {
        new ConcurrentHashMap<>();
        new AtomicInteger();
    }
}
