// Stand-in for Brigadier's CommandDispatcher: registers literal trees and runs a command line through them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Command<S> command = null;
        while (reader.canRead()) {
            ArgumentBuilder<S, ?> next = null;
            // The first child that parses wins, and an argument's parse error ends the run at
            // once, unlike Brigadier, which tries each sibling and keeps the best parse.
            for (ArgumentBuilder<S, ?> node : nodes) {
                if (node.parse(reader, arguments)) {
                    next = node;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            if (reader.canRead()) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument: " + input);
                reader.skip();
            }
            command = next.getCommand();
            nodes = next.getChildren();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, arguments));
    }
}
