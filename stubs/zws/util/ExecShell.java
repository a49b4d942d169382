// Stand-in for the zws.util framework, which can't be had: runs an outside program.
package zws.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExecShell {

	private String executable;
	private final List<String> arguments = new ArrayList<String>();
	private File workingDirectory;
	private Process process;

	public void setExecutable(String executable)
	{
		this.executable = executable;
	}

	public void addCommandLineArgument(String argument, boolean quote)
	{
		arguments.add(quote ? "\"" + argument + "\"" : argument);
	}

	public void setWorkingDirectory(File workingDirectory)
	{
		this.workingDirectory = workingDirectory;
	}

	public void execute() throws IOException
	{
		// A relative executable is taken from the service's working directory, not the process's.
		List<String> command = new ArrayList<String>();
		command.add(new File(executable).getAbsolutePath());
		command.addAll(arguments);
		process = new ProcessBuilder(command).directory(workingDirectory)
				.redirectOutput(ProcessBuilder.Redirect.INHERIT)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}

	public int waitFor() throws InterruptedException
	{
		return process.waitFor();
	}
}
