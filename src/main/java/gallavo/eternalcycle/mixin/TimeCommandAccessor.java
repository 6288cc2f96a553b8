/*
 * Exposes TimeCommand's static setRate as a callable static method, so code can change a world
 * clock's rate the way the command does and get its int result.
 */
package gallavo.eternalcycle.mixin;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.server.commands.TimeCommand;
import net.minecraft.world.clock.WorldClock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(TimeCommand.class)
public interface TimeCommandAccessor {

    @Invoker("setRate")
    static int eternalcycle$setRate(CommandSourceStack source, Holder<WorldClock> clock, float rate) {
        // Mixin replaces this body with the real call; the throw runs only if the mixin is not
        // applied.
        throw new AssertionError();
    }
}
