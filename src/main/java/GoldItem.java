/**
 * Implementers supply setGold, which takes no argument and returns nothing.
 */
public interface GoldItem {

	void setGold();
}
