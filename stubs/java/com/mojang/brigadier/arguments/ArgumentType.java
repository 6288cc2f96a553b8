// Stand-in for brigadier's ArgumentType: turns the word of a command line into the argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * This gets a word; brigadier reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;

    /** A greedy argument takes the rest of the line. */
    default boolean isGreedy() {
        return false;
    }
}
