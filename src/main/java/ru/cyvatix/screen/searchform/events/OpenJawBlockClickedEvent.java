/*
 * Event that carries a clicked open-jaw block's type and its segment number.
 */
package ru.cyvatix.screen.searchform.events;

public class OpenJawBlockClickedEvent {
    public final int blockType;
    public final int segmentNumber;

    /**
     * The segment number is the first argument and the block type the second.
     */
    public OpenJawBlockClickedEvent(int segmentNumbers, int blockType) {
        this.segmentNumber = segmentNumbers;
        this.blockType = blockType;
    }
}
