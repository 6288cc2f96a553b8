// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for an object made of named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private JsonElement encode(O value) {
        return field.codec().encode(getter.apply(value));
    }

    private F decode(JsonElement json) {
        // A missing field passes null into the field's codec; DataFixerUpper reports an error
        // result instead.
        return field.codec().decode(json.getAsJsonObject().get(field.name()));
    }

    public static final class Instance<O> {
        /**
         * Only five-field groups exist here; DataFixerUpper's Instance groups from one to sixteen
         * fields.
         */
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1,
                RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4,
                RecordCodecBuilder<O, T5> f5) {
            return new P5<>(f1, f2, f3, f4, f5);
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
            RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
        public Codec<O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> function) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                for (RecordCodecBuilder<O, ?> field : List.of(f1, f2, f3, f4, f5)) json.add(field.field.name(), field.encode(value));
                return json;
            }, json -> function.apply(f1.decode(json), f2.decode(json), f3.decode(json), f4.decode(json), f5.decode(json)));
        }
    }
}
