package com.teltara.core.cli;

import java.util.Map;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * 
 * Diction CLI Application is the primary entry point of application
 * logic when the Diction Distribution is installed as a set of
 * Eclipse Plug-ins.
 * 
 */
public class Application implements IApplication {

    private static final Logger logger = Logger.getLogger(Application.class);	
	
	/**
	 * 
	 * An object containing the return value indicating that
	 * no unspecified error has occured.
	 */
	public static final Object ERROR_NO = 0;
	
	/**
	 * 
	 * An object containing the unspecified error return value.
	 */
	public static final Object ERROR_UNSPECIFIED = 1;	

	/**
	 * 
	 * The application arguments passed to {@link #start(IApplicationContext)}.
	 */
	private String[] applicationArgs;
	
	/**
	 * 
	 * The application command-line options.
	 */
	private Options options;
	
	/**
	 * 
	 * The application command-line.
	 */
	private CommandLine commandLine = null;
	
    /**
     * 
     * Entry point of the Diction Application.
     */
    public Object start(IApplicationContext context) throws Exception {
    	// The raw arguments are echoed to standard output before any option parsing takes place.
    	System.out.println("start application");
    	
        Map args = context.getArguments();
        for (String arg : (String[])args.get(IApplicationContext.APPLICATION_ARGS)) {
        	System.out.println(arg);
        }
               
        try {
            // The order matters: parseCommandLineOptions reads both applicationArgs and options,
            // so both must be set before it runs.
            initApplicationArgs(context);
            defineOptions();
            parseCommandLineOptions();
        }
        catch(Throwable t) {
            // Every failure ends up here, including the OperationCanceledException raised for a
            // missing -input, so the platform always gets an exit code and never an exception.
            return handleError(t);
        }
        return EXIT_OK;
    }
    
    /**
     * 
     * Reads the application arguments from the context.
     */
    private void initApplicationArgs(IApplicationContext context) {
        Map<?,?> arguments = context.getArguments();
        Object applicationArgs = arguments.get(IApplicationContext.APPLICATION_ARGS);
        // Anything other than a String array, including a missing entry, becomes an empty array,
        // so the parser always receives a non-null argument list.
        if (applicationArgs instanceof String[]) {
            this.applicationArgs = (String[]) applicationArgs;
        } else {
            this.applicationArgs = new String[0];
        }
    }
    
    /**
     * 
     * Define and document CLI options.
     */
    private void defineOptions() {
        
    	// Options use single-dash names, and -h is the only one that takes no value.
    	options = new Options();        
        options.addOption("h", false, "Print usage help");
        options.addOption("input", true, "Input File or Directory");
        options.addOption("report", true, "Output Report File");
        options.addOption("dict", true, "Dictionary File or Directory (optional)");
        options.addOption("log", true, "Location of the log file (optional)");
        
    }
    
    /**
     * 
     * Parse Command-Line Options.
     * 
     * @throws Throwable
     * @throws OperationCanceledException
     */
    private void parseCommandLineOptions() throws Throwable {

        BasicParser parser = new BasicParser();
        
        try {
            this.commandLine = parser.parse(options, applicationArgs);
        } catch (UnrecognizedOptionException e) {
            logger.error(e);
            showHelp(options);
            throw e;
        } catch (Exception e) {
        	logger.error(e);        	
        	showHelp(options);
        	throw e;
        }
        
        // A missing -input cancels the run, and handleError maps that cancellation to ERROR_NO, so
        // the process ends without an error code after printing help.
        if (! commandLine.hasOption("input")) {
        	showHelp(options);
        	throw new OperationCanceledException();
        }
        // A missing -report or a -h request only prints help; start still returns EXIT_OK.
        if (! commandLine.hasOption("report")) {
            showHelp(options);
        }
        if (commandLine.hasOption("h")) {
        	showHelp(options);
        }
        
        
    }
    
    /**
     * 
     * Helper method for showing help the user.
     */
    private static void showHelp(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        helpFormatter.printHelp("Diction Batch API", options);
    }

    /**
     * 
     * Overridden from {@link IApplication}.
     */
    public void stop() {

        // nothing to do
        
    }

    
    /**
     * Default error handler for unspecified errors.
     */
    protected Object handleError(Throwable t) {

        // Cancellation counts as a normal outcome. Any other throwable prints its message and
        // yields ERROR_UNSPECIFIED.
        if (t instanceof OperationCanceledException) {
            return ERROR_NO;                
        }
        System.err.println(t.getMessage());
        return ERROR_UNSPECIFIED;
                
    }

}
