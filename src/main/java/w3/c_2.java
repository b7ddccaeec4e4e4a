package w3;

/**
 * Base of InstagramReceiverHelper, which passes it 1; nothing reads the value, so it keeps none.
 */
public class c_2 {
    public c_2(int value) {
    }
}
