/*
 * Parses the command line for a headless run and ends the JVM when the arguments are unusable.
 * main passes its arguments to parseCommandLineOptions, which stores the result in the static
 * commandLine field and returns it. getInputFile and getReportFile read that same field, so they
 * work only after a successful parse. A parse failure, a missing -input or -report, or -h each
 * print usage and end the process with status 1.
 */
package com.teltara.core.cli;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.apache.log4j.Logger;

/**
 * 
 * Distro Demo API demonstration of launching Diction
 * in Headless Mode.
 */
public class DictionCommand  {

    private static final Logger logger = Logger.getLogger(DictionCommand.class);       
    
    /**
     * Shared by main, the parser method and the instance getters; it stays null until
     * parseCommandLineOptions succeeds.
     */
    private static CommandLine commandLine = null;
    
    /**
     * 
     * Main entry point
     */
     public static void main(String args[]) throws Throwable {
        
        logger.debug("main(String[]) - start");

        commandLine = parseCommandLineOptions(args);
        
        String inputFile = commandLine.getOptionValue("input");
        String reportFile = commandLine.getOptionValue("report");
        // Commons CLI returns null for an option that was not given, so dictFile is null without
        // -dict.
        String dictFile = commandLine.getOptionValue("dict");
        
        
        
        logger.debug("main(String[]) - end");
        
    }
     
    /**
     * 
     * Parse Command-Line Options; shows help and exits on invalid input.
     */
    public static CommandLine parseCommandLineOptions(String[] args) {

        logger.debug("parse command line options");
        
        Options options = new Options();        
        options.addOption("h", false, "Print usage help");
        options.addOption("input", true, "Input File or Directory");
        options.addOption("report", true, "Output Report File");
        options.addOption("dict", true, "Dictionary File or Directory (optional)");
        options.addOption("log", true, "Location of the log file (optional)");
        
        BasicParser parser = new BasicParser();
        
        try {
            // Both catch branches call showHelpAndExit, which never returns, so the checks below
            // only ever see a parsed commandLine.
            commandLine = parser.parse(options, args);
        } catch (UnrecognizedOptionException e) {
            logger.error(e);
            showHelpAndExit(options);
        } catch (Exception e) {
            logger.error(e);          
            showHelpAndExit(options);
        }
        
        if (! commandLine.hasOption("input")) {
            showHelpAndExit(options);
        }
        if (! commandLine.hasOption("report")) {
            showHelpAndExit(options);
        }
        // Help is checked last, so a bare -h already exits at the -input check; the output and
        // exit status are the same either way.
        if (commandLine.hasOption("h")) {
            showHelpAndExit(options);
        }
        
        return commandLine;
        
    }
    
    public String getInputFile() {
        return commandLine.getOptionValue("input");
    }
    
    public String getReportFile() {
        return commandLine.getOptionValue("report");
    }

    private static void showHelpAndExit(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        helpFormatter.printHelp("Diction Command API", options);
        System.exit(1);
    }   
    
}
