/*
 * A lazily made singleton whose private constructor creates the shared static GDT; instance()
 * returns it.
 */
package jp.co.zenrerix.hunter;

/**
 * Holds the game's ad objects. StarsMainActivity.onCreate calls instance() once activity is set,
 * so each new game activity gets its own reward slots; MrNCallJava reaches them through m_gdt.
 */
public class Admgr {
    private static Admgr m_instance = null;
    public static GDT m_gdt = null;

    private Admgr() {
        m_gdt = new GDT();
    }

    public static Admgr instance() {
        if (m_instance == null) {
            m_instance = new Admgr();
        }
        // This runs on every call, not only the first, so each later activity re-inits the same
        // GDT object.
        m_gdt.init(StarsMainActivity.activity);
        return m_instance;
    }
}
