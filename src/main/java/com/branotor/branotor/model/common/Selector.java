/*
 * Maps names to commands that run on demand by name.
 */
package com.branotor.branotor.model.common;

import java.util.HashMap;

public class Selector {
    
    
    /**
     * The map is static, so every Selector shares its registrations. Registering an existing name
     * replaces the earlier command.
     */
    private static final HashMap<String, Command> map = new HashMap<>();
    
    public void register(String commandName, Command command) {
        map.put(commandName, command);
    }
    
    public void execute(String commandName) {
        Command command = map.get(commandName);
        
        // Unregistered names do nothing.
        if (command != null)
            command.execute();
    }
    
    
    public interface Command {
        void execute();
    }
}
