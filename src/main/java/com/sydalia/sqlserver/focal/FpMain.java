package com.sydalia.sqlserver.focal;

import com.sydalia.db.shared.GlobalParamsMgr;
import com.sydalia.db.storage.harvester.DbStorageHarvesterUtil;
import com.sydalia.shared.util.communication.PreciseServer;
import com.sydalia.shared.util.exception.PssInternalException;
import com.sydalia.shared.util.harvester.Harvester;
import com.sydalia.shared.util.logger.Level;
import com.sydalia.shared.util.logger.LogService;
import com.sydalia.shared.util.logger.LogThreadGroupExtension;
import com.sydalia.shared.util.logger.Logger;
import com.sydalia.shared.util.logger.ProductJavaLog;
import com.sydalia.shared.util.scheduler.SchedulerManager;
import com.sydalia.shared.util.time.PsDateFormat;
import com.sydalia.smartune.SmartuneContext;
import com.sydalia.smartune.util.RequestHandlerInit;
import com.sydalia.sqlserver.shared.BuildVersion;
import com.sydalia.sqlserver.shared.Constants;
import com.sydalia.sqlserver.shared.I3ValidityCheck;
import com.sydalia.sqlserver.shared.IndepthSqlServerException;

import java.io.InputStream;
import java.util.Date;

/**
 * Provides the main entry point for the Focal Point (FP) JVM
 * 
 */
public final class FpMain extends Thread {
	
	/**
	 * Assigned only in run(); init(), stopListener() and getFocalWinRegistry() log through it, so
	 * calling them before run() starts throws NullPointerException.
	 */
	private static Logger logger;

	// Path separator '/' or '\'
	private static final String pathSep = 
		System.getProperty("file.separator");

	// Focal Point root directory
	private static String fpRootDir = ""; 

	// True when listener is started successfully
	private static boolean isListenerUp = false; 
	
	/**
	 * Initialization process
	 */
	private static void init() {
		
	
		logger.finer("4501001", null, new Object[] {"fpMain", "init()"}); 
		
		// redirect Focal Point System.out to a file. 
		try {
			// A failure here is only printed and startup continues.
			ProductJavaLog.setOutLogPath("logs/sql.focal.out");
		} catch (PssInternalException e1) {
			e1.printStackTrace();
		}
		
		// The returned holder is discarded; the call only obtains it before the listeners start.
		InstanceRoutingHolder.getInstance();
		
		logger.finer("4501002", null, new Object[] {"fpMain", "init()"}); 
	}
	
	public static String getFpRootDir() {
		return fpRootDir;
	}
	
	/**
	 * Main entry point into the Focal Point region
	 * This method loads all back-end services of the product
	 * @param args
	 *            is not used
	 * 
	 */
	public static void main(final String[] args) {
		
		// Set before the FP thread starts, so everything running on that thread sees the property.
		System.setProperty("PRECISE_JVM", "sqlserver");

		//Creating a thread group to capture the uncaughtException.
		final ThreadGroup pssThreadGroup = new LogThreadGroupExtension ("sql.focal","SQ","FP",null,null);
		
		// Running in pssThreadGroup lets the group receive exceptions thrown out of run(), such as
		// IndepthSqlServerException.
		final Thread fpMainThread = new Thread(pssThreadGroup, new FpMain());
				
		fpMainThread.start();

	}
	
	/**
	 * Stops the Focal Point listener.
	 */ 
	public static void stopListener() {
		logger.finer("4501001", null, new Object[] {"fpMain", "stopListener()"}); 
		logger.info("4501018", null, new Object[] {"listener for Indepth SQL Server Focal Point"});
		
		try{
			PreciseServer ps = new PreciseServer("SQ");
			ps.attach();
			
			// isListenerUp becomes true only after the listeners and both schedulers started in
			// run().
			if (isListenerUp) {
				ps.stopListeners();
			}
			
		} catch(Exception e){
			// Failures are logged, not thrown, so callers of stopListener() carry on.
			logger.log(Level.SEVERE, "4501005", null, 
					new Object[]{"stop listener for Indepth SQL Server Focal Point", e.getMessage()}, new Object[]{e});		
		}

		logger.finer("4501002", null, new Object[] {"fpMain", "stopListener()"}); 
	}

	/**
	 * Calls the init method and starts the listener
	 */	
	public void run() {

		// Must come first, because every later step and helper logs through this static logger.
		logger = LogService.loadLogger("com.sydalia.sqlserver.focal", null, "SQ", "FP"
				, null, "SQ",
				false, null);


		//logger enter method call trace
		logger.finer("4501001", null, new Object[] {"fpMain", "run()"}); 

		logger.info("4505640", null, new Object[] { BuildVersion.BUILD_DATE,
				BuildVersion.BUILD_VERSION, BuildVersion.BUILD_USER, BuildVersion.BUILD_NUMBER });

		//check if I3 Focal Point is up, and that we have communication with it, get a handle
		System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "FpMain:run - Checking I3 FP is up");
		I3ValidityCheck i3Valid = I3ValidityCheck.getInstance();
		boolean i3FpIsup = false; 
		//will try for 20 times, each 2 seconds.
		for(int i = 0; i < 20; i++){
			i3Valid.runCheck();
			if(i3Valid.getStatus()){
				i3FpIsup = true;
				break; 
			}
			try {
				System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "FpMain:run - I3 FP is still not up, retrying...");
				Thread.sleep(2000);
			} catch (InterruptedException ie) {
				System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "FpMain:run - Interrupted Exception Caught");
			}
		}
		if(!i3FpIsup){
			//we didn't manage to talk to within 20 tries, print to error output and exit...
			System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "FpMain:run - ERROR can not run I4SQL-Server FP - No communication to I3 FP, exiting...");
			logger.severe("4506013", null, null);
			// Exits the JVM with status -1, so nothing after this point starts.
			System.exit(-1);
			return;
		}else{
			logger.fine("I3 FP is up");
			System.out.println("[" + Thread.currentThread().getName()+"]"+ " " + PsDateFormat.format(new Date()) + " > " + "FpMain:run - I3 FP is up");
		}
		//global params
		
		try {
			// A failure is only logged, and startup goes on.
			GlobalParamsMgr.init("products/sql-server/conf/global_params.xml", Constants.SQLSERVER_PRODUCT_CODE);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "4501005", null, 
					new Object[]{"initinal global parameters", e.getMessage()}, new Object[]{e});
			e.printStackTrace(System.out);
		}


		/*
		 * Initialize Focal Properties, Components and other stuff
		 */
		init();

		logger.log(Level.INFO, "4501016", null, new Object[] {"Indepth SQL Server Focal Point"});
			
		//start the smartune framework
		logger.log(Level.INFO, "4501016", null, new Object[] {"Initializing Smartune (YAPP)"});

		// Throwable is caught, so even an Error from Smartune setup does not stop listener
		// startup.
		try{
			
			//initialize SmartuneContext singleton properties
			SmartuneContext.getInstance().init("SQ");
						
			//actual initialization
			RequestHandlerInit smtRHI = new RequestHandlerInit();
			smtRHI.init();
		} catch(Throwable t){
			logger.log(Level.SEVERE, "4501005", null, 
					new Object[]{"start smartune", t.getMessage()}, new Object[]{t});	
			t.printStackTrace(System.out);
		}
		
		logger.finer("4501002", null, new Object[] {"fpMain", "run()"}); 

		
		// Start the Focal Point Listener.
		 try {
			 // Starts the listeners, then the SQ and ST schedulers. Any failure is rethrown as
			 // IndepthSqlServerException, which ends run() before the registry utility, the
			 // harvester and the instance connections.
			 PreciseServer SqlServerFpServer = new PreciseServer("SQ");
			 SqlServerFpServer.startListeners();
			 
			 // Start a scheduler to execute scheduled jobs  
			 SchedulerManager.startScheduler("SQ");
			 
			 // Start a scheduler as well for the ODS schedulers
			 SchedulerManager.startScheduler("ST");
			 
			 isListenerUp = true;
		 } catch (Exception e) {
				logger.log(Level.SEVERE, "4501005", null, 
						new Object[]{"start SqlServer Focal Point", e.getMessage()}, new Object[]{e});
				throw new IndepthSqlServerException("Unable to start SqlServer Focal Point. Reason :" + e.getMessage());
		 }
		 // Run the focal point registry utility
		 getFocalWinRegistry();

		 // Instantiate and start the FP DbStorageHarvester Harvester
		 DbStorageHarvesterUtil fpStorageHarvesterUtil = new DbStorageHarvesterUtil();
		 Harvester i4oStorageHarvester = new Harvester( fpStorageHarvesterUtil );
		 // A harvester failure also ends run(), and instance connections are then never tried.
		 try {
			 i4oStorageHarvester.startHarvest();
		 }  catch (PssInternalException he) {
				logger.log(Level.SEVERE, "4501005", null, 
						new Object[]{"start Storage Harvester", he.getMessage()}, new Object[]{he});
				throw new IndepthSqlServerException("Unable to start Storage Harvester. Reason :" + he.getMessage());
		 }
		 
		 //try to connect to all known instances.
		 InstanceRoutingHolder.getInstance().tryToConnectFromFocalToAllInstances();
		
	}


	/**
	 * Runs the pssq_registry utility for the SQL Server focal point.
	 */		
	public void getFocalWinRegistry(){
		Process proc = null;
		logger.finer("4501001", null, new Object[] {"fpMain", "getFocalWinRegistry()"});
		
		try{
			// The path is relative to the working directory. The utility's output is read to its
			// end and dropped, and this returns once the utility has ended.
			proc = new ProcessBuilder("products\\sql-server\\bin\\pssq_registry", "SQFP").redirectErrorStream(true).start();
			proc.getOutputStream().close();
			InputStream procOut = proc.getInputStream();
			while (procOut.read() != -1) {
			}
			procOut.close();
			proc.waitFor();
		}
		catch(Exception e){
			logger.log(Level.SEVERE, "4501005", null, 
					new Object[]{"get registry info for: SQFP", e.getMessage()}, new Object[]{e});
		}	
		
		logger.finer("4501002", null, new Object[] {"fpMain", "getFocalWinRegistry()"}); 
	}	

}
