/*
 * Downloads a remote ProE drawing package, derives a lowercased PDF file name from its .drw name
 * and aborts on any other extension. It then runs ten rounds that each clear and recreate a
 * timestamped scratch directory and initialize the Chrysalis and file depot clients.
 */
package zws.service.chrysalis.test;

import java.io.File;
import java.net.URL;
import java.util.Calendar;

import zws.service.chrysalis.ChrysalisClient;
import zws.service.file.depot.FileDepotClient;
import zws.util.FileUtil;
import zws.util.RemotePackage;

public class ProETracking {

    final static String PROE_FORMAT_VALUE="ProE";
    final static String IGES_FORMAT_VALUE="IGES";
    final static String PDF_FORMAT_VALUE="PDF";
    final static String STEP_FORMAT_VALUE="STEP";
    /**
       
       probes for ProE

        java zws.service.chrysalis.test.ProETracking

     */
    public static void main(String[] args) {
	ProETracking t=new ProETracking();
	try {
	    t.run();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    private void run() throws Exception {
	URL url=new URL("http://depot-host.example/FileDepot/Repository/depot-host-1196970910859-2/77-3703-030346082.zip");
        RemotePackage drawing=FileDepotClient.materializeRemotePackage(url,"77-3703-0303.drw");
	String srcDesignFileName=drawing.getName();
	String tgtDesignFileName=srcDesignFileName;
	// Lowercasing first lets ".DRW" match too, so "77-3703-0303.DRW" becomes "77-3703-0303.pdf".
	tgtDesignFileName=tgtDesignFileName.toLowerCase();
	if(tgtDesignFileName.endsWith(".drw")) {
	    tgtDesignFileName=tgtDesignFileName.replace(".drw",".pdf");
	} else {
	    // This propagates to main, which only prints the stack trace.
	    throw new Exception("ProE-to-pdf transformation is UNexpected for item "+drawing.getName());
	}
	for(int i=0; i<10; i++) {
	    // Appending the loop index keeps paths distinct even when two rounds read the same
	    // millisecond.
	    String proeHangs="C:\\temp\\proe\\run-"+Calendar.getInstance().getTimeInMillis()+"-"+i;
	    FileUtil.delete(proeHangs);
	    ChrysalisClient.materializeClient();
	    File f=new File(proeHangs);
	    f.mkdir();
	    FileDepotClient.materializeClient("vm-file-depot","C:\\temp\\file-depot");
	}
    }
}
